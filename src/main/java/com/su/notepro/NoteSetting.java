/*
 * Settings screen that places a NoteSettingsFragment in R.id.note_settings and adds an up arrow
 * that closes the screen.
 */
package com.su.notepro;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.su.notepro.Fragment.NoteSettingsFragment;

public class NoteSetting extends AppCompatActivity{

    //跨文件传值变量
    public static NoteSetting instance = null;
    /**
     * These static fields keep the latest instance and its base context reachable from other
     * classes. Each onCreate replaces them, and onDestroy clears them.
     */
    public static Context context;

    //代码工具模块
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_setting);

        // 将实例对象与上下文对象添加至实例
        instance = this;
        context = getBaseContext();

        NoteSettingsFragment mPreferenceFragment = new NoteSettingsFragment();
        // Uses the framework fragment manager, not the support one, because NoteSettingsFragment
        // is added through it here.
        getFragmentManager().beginTransaction().add(R.id.note_settings, mPreferenceFragment).commit();

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }


    @Override
    protected void onDestroy() {
        instance = null;
        context = null;
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is empty while the up arrow
        // is still handled below.
        return true;
    }
    /**
     *添加条目选择事件，点击返回键结束Activity
     *@param menuItem 用于判断选择项
     *@return annex 惯例的返回
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        boolean annex;

        switch (menuItem.getItemId()){
            // The home id is the action bar up arrow; finishing returns to the screen that opened
            // settings.
            case android.R.id.home:
                NoteSetting.this.finish();
                annex = true;
                break;
            // Any other item falls through to the superclass result.
            default:annex = super.onOptionsItemSelected(menuItem);
        }
        return annex;
    }

}
