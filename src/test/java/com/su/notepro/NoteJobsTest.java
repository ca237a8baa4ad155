package com.su.notepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.R.id;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.su.notepro.database.NoteDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoteJobsTest {

    static NoteDao dao() {
        return new NoteDao(RuntimeEnvironment.getApplication());
    }

    static ActivityController<ListActivity> launch() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.su.notepro");
        return Robolectric.buildActivity(ListActivity.class, start).setup();
    }

    static String text(View parent, int viewId) {
        return ((TextView) parent.findViewById(viewId)).getText().toString();
    }

    static View row(ListActivity list, int position) {
        ListView rows = list.findViewById(R.id.NList);
        shadowOf(rows).populateItems();
        return rows.getChildAt(position);
    }

    /** Starts Text_Edit with the intent that the list started last. */
    static ActivityController<Text_Edit> editorFrom(ListActivity list) {
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Text_Edit.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Text_Edit.class, next).setup();
    }

    /** The notes' time column has whole seconds. */
    static void nextSecond() throws InterruptedException {
        Thread.sleep(1100);
    }

    @Test
    public void startShowsTheListNewestFirst() {
        ListActivity list = launch().get();
        assertEquals("Note", list.getTitle().toString());
        assertEquals("共 0 条记录", text(list.getWindow().getDecorView(), R.id.list_info));
        assertTrue(list.findViewById(R.id.fab).isShown());

        dao().insert("older", "2026/01/01 10:00:00", "2026/01/01 10:00:00");
        dao().insert("newer", "2026/01/02 10:00:00", "2026/01/02 10:00:00");
        list = launch().get();
        assertEquals("共 2 条记录", text(list.getWindow().getDecorView(), R.id.list_info));
        assertEquals("newer", text(row(list, 0), R.id.title_item));
        assertEquals("older", text(row(list, 1), R.id.title_item));
    }
}
