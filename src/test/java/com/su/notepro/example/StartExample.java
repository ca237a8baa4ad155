package com.su.notepro.example;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.su.notepro.ListActivity;
import com.su.notepro.R;
import com.su.notepro.database.NoteDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: stores one note, launches the app's launcher activity in Robolectric and prints what
 * the list screen shows. It asserts nothing. Run: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        new NoteDao(RuntimeEnvironment.getApplication())
                .insert("第一条笔记\n在这里写下要记住的事", "2026/12/16 09:00:00", "2026/12/16 09:00:00");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.su.notepro");
        ListActivity list = Robolectric.buildActivity(ListActivity.class, launcher).setup().get();
        ListView rows = list.findViewById(R.id.NList);
        shadowOf(rows).populateItems();
        System.out.println("== " + list.getTitle());
        System.out.println(((TextView) list.findViewById(R.id.list_info)).getText());
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("- " + ((TextView) rows.getChildAt(i).findViewById(R.id.title_item)).getText()
                    + " | " + ((TextView) rows.getChildAt(i).findViewById(R.id.time_item)).getText());
        }
    }
}
