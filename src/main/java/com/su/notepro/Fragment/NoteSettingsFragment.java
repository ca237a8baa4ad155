/*
 * Settings screen that loads its preferences from R.xml.pre_notesettings in onCreate and checks
 * each clicked preference's key before passing the click on to the default PreferenceFragment
 * handling.
 */
package com.su.notepro.Fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.su.notepro.R;

public class NoteSettingsFragment extends PreferenceFragment {
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        if ("app_item".equals(preference.getKey())){

        }else if ("go_git".equals(preference.getKey())){

        }else if("user_item".equals(preference.getKey())){

        }
        // Returning the superclass result keeps the default click behaviour for every preference.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pre_notesettings);
    }
}
