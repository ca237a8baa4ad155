package com.su.notepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.su.notepro.Fragment.NoteSettingsFragment;
import com.su.notepro.View.CodeEditText;
import com.su.notepro.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    static Text_Edit newNote() {
        return Robolectric.buildActivity(Text_Edit.class).setup().get();
    }

    /** Idles and draws frame after frame, as a screen would, until done or two seconds passed. */
    static void settle(Activity activity, BooleanSupplier done) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 120 && !done.getAsBoolean(); frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void undoAndRedoStepThroughTypingButNotTheLoadedText() {
        NotesTest.dao().insert("hello", "2026/01/01 10:00:00", "2026/01/01 10:00:00");
        Intent open = new Intent().putExtra("check", 1).putExtra("value", "2026/01/01 10:00:00");
        Text_Edit edit = Robolectric.buildActivity(Text_Edit.class, open).setup().get();
        edit.editor.append(" a");
        edit.editor.append("b");

        String[] afterEachUndo = {"hello a", "hello", "hello"};
        for (String expected : afterEachUndo) {
            shadowOf(edit).clickMenuItem(R.id.undo);
            assertEquals(expected, edit.editor.getText().toString());
        }
        String[] afterEachRedo = {"hello a", "hello ab", "hello ab"};
        for (String expected : afterEachRedo) {
            shadowOf(edit).clickMenuItem(R.id.redo);
            assertEquals(expected, edit.editor.getText().toString());
        }
    }

    @Test
    public void readModeHidesCursorAndKeyboardAndEditModeBringsThemBack() {
        Text_Edit edit = newNote();
        InputMethodManager keyboard = (InputMethodManager) edit.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(edit.editor, 0);
        final int[] chosenIcon = new int[1];
        MenuItem isEdit = new RoboMenuItem(R.id.isEdit) {
            @Override
            public MenuItem setIcon(int iconRes) {
                chosenIcon[0] = iconRes;
                return this;
            }
        };

        edit.onOptionsItemSelected(isEdit);
        assertFalse(edit.editor.isCursorVisible());
        assertFalse(edit.editor.isFocusable());
        assertEquals(R.drawable.ic_read_black_24dp, chosenIcon[0]);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        edit.onOptionsItemSelected(isEdit);
        assertTrue(edit.editor.isCursorVisible());
        assertTrue(edit.editor.isFocusable());
        assertEquals(R.drawable.ic_edit_black_24dp, chosenIcon[0]);
    }

    @Test
    public void textInfoDialogShowsTheLength() {
        Text_Edit edit = newNote();
        edit.editor.setText("hello");
        edit.findViewById(R.id.statistical_data).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("文本信息", NotesTest.text(dialog.getWindow().getDecorView(),
                android.support.v7.appcompat.R.id.alertTitle));
        String message = NotesTest.text(dialog.getWindow().getDecorView(), android.R.id.message);
        assertTrue(message, message.startsWith("总字符数：5\n上次修改时间：") && message.contains("\n原始创建时间："));
        assertEquals("关闭", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void infoBarFollowsTyping() {
        Text_Edit edit = newNote();
        edit.editor.setText("abc");
        String info = NotesTest.text(edit.getWindow().getDecorView(), R.id.text_info);
        assertTrue(info, info.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d \\| 3字"));
    }

    static List<String> drawnTexts(CodeEditText editor) {
        final List<String> drawn = new ArrayList<>();
        editor.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return drawn;
    }

    @Test
    public void lineNumbersFollowTheSetting() {
        Text_Edit edit = newNote();
        edit.editor.setText("a\nb");
        assertEquals(0, Config.mode);
        assertEquals(List.of("1", "2"), drawnTexts(edit.editor));
        assertEquals(50, edit.editor.getPaddingLeft());

        edit.getSharedPreferences("com.su.notepro_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("is_show_nomber", false).commit();
        edit = newNote();
        edit.editor.setText("a\nb");
        assertEquals(1, Config.mode);
        assertEquals(List.of(), drawnTexts(edit.editor));
        assertEquals(0, edit.editor.getPaddingLeft());
    }

    @Test
    public void drawerOpensFromTheToggleLeadsToSettingsAndClosesOnBack() {
        final ListActivity list = NotesTest.launch().get();
        final DrawerLayout drawer = list.findViewById(R.id.drawer_layout);
        ArrayList<View> toggle = new ArrayList<>();
        list.findViewById(R.id.toolbar).findViewsWithText(toggle, "打开侧边栏", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        settle(list, () -> drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        android.support.design.widget.NavigationView nav = list.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(NoteSetting.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        settle(list, () -> !drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        drawer.openDrawer(GravityCompat.START, false);
        list.onBackPressed();
        settle(list, () -> !drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(list.isFinishing());
    }

    @Test
    public void settingsSwitchIsWhatTheEditorReadsAndUpFinishes() {
        NoteSetting settings = Robolectric.buildActivity(NoteSetting.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        NoteSettingsFragment fragment = (NoteSettingsFragment) settings.getFragmentManager().findFragmentById(R.id.note_settings);
        SwitchPreference lineNumbers = (SwitchPreference) fragment.findPreference("is_show_nomber");
        assertTrue(lineNumbers.isChecked());

        ReflectionHelpers.callInstanceMethod(lineNumbers, "performClick",
                ClassParameter.from(PreferenceScreen.class, fragment.getPreferenceScreen()));
        assertFalse(lineNumbers.isChecked());
        newNote();
        assertEquals(1, Config.mode);

        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
