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
public class NotesTest {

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

    @Test
    public void titlesFollowLengthAndLines() {
        String[][] cases = {
                {"abcdefghijklmnopqrstuvwxy", "abcdefghijklmnopqrst", "uvwxy"},
                {"abcdefghijklmno", "abcdefghij", "klmno"},
                {"short", "short", ""},
                {"first line\nsecond", "first line", "\nsecond"},
        };
        for (int i = cases.length - 1; i >= 0; i--) {
            String time = "2026/01/0" + (cases.length - i) + " 10:00:00";
            dao().insert(cases[i][0], time, time);
        }
        ListActivity list = launch().get();
        for (int i = 0; i < cases.length; i++) {
            assertEquals(cases[i][1], text(row(list, i), R.id.title_item));
            assertEquals(cases[i][2], text(row(list, i), R.id.content_item));
        }
    }

    @Test
    public void newNoteSavedFromTheMenuShowsOnTheList() {
        ActivityController<ListActivity> listController = launch();
        ListActivity list = listController.get();
        list.findViewById(R.id.fab).performClick();
        ActivityController<Text_Edit> edit = editorFrom(list);
        assertEquals("", edit.get().editor.getText().toString());

        edit.get().editor.setText("买牛奶");
        shadowOf(edit.get()).clickMenuItem(R.id.save_text);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        List<String> times = dao().listColumn("time");
        assertEquals(1, times.size());
        String[] stored = dao().findByTime(times.get(0));
        assertEquals("买牛奶", stored[0]);
        assertEquals(stored[1], stored[2]);

        edit.pause().stop().destroy();
        listController.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("买牛奶", text(row(list, 0), R.id.title_item));
        assertEquals("已保存", text(list.getWindow().getDecorView(), id.snackbar_text));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        listController.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNull(list.findViewById(id.snackbar_text));
    }

    @Test
    public void emptyNoteStoresNothing() {
        ActivityController<Text_Edit> edit = Robolectric.buildActivity(Text_Edit.class).setup();
        shadowOf(edit.get()).clickMenuItem(R.id.save_text);
        edit.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.pause();
        assertEquals(0, dao().listColumn("time").size());
    }

    @Test
    public void newNotesSavedTwiceKeepOneRowEachWithItsCreatedTime() throws InterruptedException {
        ActivityController<Text_Edit> first = Robolectric.buildActivity(Text_Edit.class).setup();
        first.get().editor.setText("one");
        shadowOf(first.get()).clickMenuItem(R.id.save_text);
        String created = dao().findByTime(dao().listColumn("time").get(0))[2];
        nextSecond();
        first.get().editor.setText("one more");
        shadowOf(first.get()).clickMenuItem(R.id.save_text);
        nextSecond();

        ActivityController<Text_Edit> second = Robolectric.buildActivity(Text_Edit.class).setup();
        second.get().editor.setText("two");
        shadowOf(second.get()).clickMenuItem(R.id.save_text);

        List<String> times = dao().listColumn("time");
        assertEquals(2, times.size());
        String[] one = dao().findByTime(times.get(0));
        String[] two = dao().findByTime(times.get(1));
        assertEquals("one more", one[0]);
        assertEquals(created, one[2]);
        assertNotEquals(one[1], one[2]);
        assertEquals("two", two[0]);
        assertNotEquals(created, two[2]);
    }

    @Test
    public void backKeySavesTheNote() {
        ActivityController<Text_Edit> edit = Robolectric.buildActivity(Text_Edit.class).setup();
        edit.get().editor.setText("写完就走");
        edit.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(edit.get().isFinishing());
        edit.pause();
        assertEquals("写完就走", dao().findByTime(dao().listColumn("time").get(0))[0]);
    }

    @Test
    public void tappedNoteOpensAndSavesOverItsRow() throws InterruptedException {
        dao().insert("旧的内容", "2026/01/02 10:00:00", "2026/01/01 10:00:00");
        ListActivity list = launch().get();
        ListView rows = list.findViewById(R.id.NList);
        rows.performItemClick(row(list, 0), 0, 0);
        ActivityController<Text_Edit> edit = editorFrom(list);
        assertEquals("旧的内容", edit.get().editor.getText().toString());
        assertEquals("2026/01/02 10:00:00 | 4字", text(edit.get().getWindow().getDecorView(), R.id.text_info));

        edit.get().editor.setText("新的内容");
        shadowOf(edit.get()).clickMenuItem(R.id.save_text);
        List<String> times = dao().listColumn("time");
        assertEquals(1, times.size());
        String[] stored = dao().findByTime(times.get(0));
        assertEquals("新的内容", stored[0]);
        assertNotEquals("2026/01/02 10:00:00", stored[1]);
        assertEquals("2026/01/01 10:00:00", stored[2]);

        nextSecond();
        edit.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.pause();
        assertEquals(times, dao().listColumn("time"));
    }

    @Test
    public void longPressDeletesOrSharesTheNote() {
        dao().insert("keep", "2026/01/01 10:00:00", "2026/01/01 10:00:00");
        dao().insert("要分享的\n笔记", "2026/01/02 10:00:00", "2026/01/02 10:00:00");
        ListActivity list = launch().get();
        ListView rows = list.findViewById(R.id.NList);

        rows.getOnItemLongClickListener().onItemLongClick(rows, row(list, 0), 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("对 #1 操作", shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(1);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("要分享的\n笔记", send.getStringExtra(Intent.EXTRA_TEXT));

        rows.getOnItemLongClickListener().onItemLongClick(rows, row(list, 0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("共 1 条记录", text(list.getWindow().getDecorView(), R.id.list_info));
        assertEquals("keep", text(row(list, 0), R.id.title_item));
    }
}
