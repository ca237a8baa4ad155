/*
 * Editor screen for one note. The "check" extra picks the mode: 0 starts an empty new note, and
 * any other value loads the note whose time key arrives in "value". saveNote writes through
 * NoteDao, inserting on the first save of a new note and then switching saveMode to 1 so later
 * saves replace the stored text. originalText, createdTime and modifiedTime follow the stored row
 * across saves. Saves run from the save menu item and from onPause after the back key, and a
 * successful one sets Config.saveFlag for ListActivity to report.
 */
package com.su.notepro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import edit.text.undo.UndoManager;
import com.su.notepro.View.CodeEditText;
import com.su.notepro.config.Config;
import com.su.notepro.adapter.TimeFormatter;
import com.su.notepro.database.NoteDao;

import java.util.Objects;

public class Text_Edit extends AppCompatActivity {
    /************变量声明区*************/
    //控件组件
        CodeEditText editor;
        TextView infoText;//底部的文件信息展示
        ImageButton statsButton;//显示文件状态信息按钮
        ImageButton markdownButton;//Markdown快捷键按钮按钮
    //其他变量和类声明
        int saveMode = 0;
        /**
         * Built again by each loadText call, so undo and redo only cover changes since the last
         * load.
         */
        UndoManager undoManager;
        /**
         * Set to 1 by the back key; onPause saves only while it is nonzero.
         */
        int leavingFlag = 0;
        /**
         * The database key of the opened note, taken from the "value" extra. It stays "" for a new
         * note until its first save.
         */
        String originalText = "";
        /**
         * Created time of the stored note, passed unchanged to replace on each save; it is ""
         * until a new note is first saved.
         */
        String createdTime = "";
        /**
         * Last modified time shown in the info dialog; updated after each successful save.
         */
        String modifiedTime = "";
        TimeFormatter timeFormatter = new TimeFormatter();
        NoteDao database;

    /************代码组合区*************/
    /**
     * 首先执行
     * @param savedInstanceState 的一些值
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text__edit);

        //判断是否需要显示行号
        checkLineNumberSetting();

        editor = findViewById(R.id.edit_view);
        infoText = findViewById(R.id.text_info);
        statsButton = findViewById(R.id.statistical_data);
        markdownButton = findViewById(R.id.open_markdown);

        // 传递数据区
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, as it is when the add button starts this
        // screen.
        saveMode = intent.getIntExtra("check",0);
        if(saveMode == 0){
            //非绑定状态，表示在主界面点击新建按钮的响应
            //新建数据，看到没有文字
            System.out.println("新建记录");
            loadText("");
        } else{
            //绑定状态，表示在主界面点击了列表项目
            //加载数据库数据，更新列表
            database = new NoteDao(this);
            System.out.println("修改记录");
            // The text watcher is attached after this in setupTextListeners, so loading text does
            // not update infoText; loadExistingNote writes the info bar itself.
            loadExistingNote();
        }

        //文本改变时发生的事件
        setupTextListeners();
    }

    /**
     * 设计底部信息栏展示的内容以及信息框显示
     */
    private void setupTextListeners() {
        //addTextChangedListener：用于编辑文本的更改
        editor.addTextChangedListener(new TextWatcher() {
            //改变之前，参数例如 字符序列s、开始的位置start、计数count，{之后计数count}、..
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            //正在改变，参数例如 字符序列s、开始的位置start、计数count，{先前计数count}、..
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            //改变之后，参数只有 可编辑s
            public void afterTextChanged(Editable editable) {
                //获取当前时间 并拼接条件状态信息
                infoText .setText(timeFormatter.currentTime()+" | "+editor.getText().toString().length()+"字");
            }
        });
        //显示状态信息
        statsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a new note that has not been saved yet, both times in this message are empty
                // strings.
                showInfoDialog("文本信息",
                        "总字符数："+editor.getText().toString().length()+"\n" +
                                "上次修改时间："+modifiedTime+"\n" +
                                "原始创建时间："+createdTime,
                        "关闭");
            }
        });
    }
        /**
         * @param title 选项标题
         * @param msg 选项信息
         * @param yesButton 选项按钮文字
         */
        private void showInfoDialog(String title,String msg,String yesButton){
            // The positive button's listener does nothing; the AlertDialog dismisses itself when a
            // button is pressed.
            AlertDialog.Builder gatherDataBuilder =
                    new AlertDialog.Builder(this);
            gatherDataBuilder
                    .setTitle(title)
                    .setMessage(msg)
                    .setCancelable(true)
                    .setPositiveButton(yesButton,
                            new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //目前无需处理事件
                                }
                            }).show();
        }


        /**
         * 读取文件到编辑窗口
         */
        private void loadText(String loadData){
        //定义文本显示区*****
        //设置参考的文本间隔
        //设置撤销相关的状态
        //加载数据
        //显示到窗口

        //设置字间距
        editor.setTextScaleX(1.0f);

        //设置行间距
        editor.setLineSpacing(3f, 1.2f);

        //设置撤销相关的状态
        undoManager = new UndoManager(editor);

        //加载数据
        undoManager.load(loadData);
        }

    /**
     * 菜单按钮的加载工具
     * @param menu 新填装的
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载菜单项目
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        return true;
    }

        /**
        *添加条目选择事件
        *@param menuItem 用于判断选择项
        */
        @Override
        public boolean onOptionsItemSelected(MenuItem menuItem){
            switch (menuItem.getItemId()){
                // The mode is read from cursor visibility: a visible cursor means editing, so this
                // press switches to reading, and the reverse.
                case R.id.isEdit:
                    //判断状态，更换编辑和预览按钮功能
                    if(editor.isCursorVisible()){
                        //需要编辑
                        editor.setCursorVisible(false);
                        // Clearing both focus flags keeps taps from focusing the editor, so it
                        // cannot be typed into while reading.
                        editor.setFocusable(false);
                        editor.setFocusableInTouchMode(false);
                        //换状态图标
                        menuItem.setIcon(R.drawable.ic_read_black_24dp);
                        //隐藏键盘
                        hideKeyboard();

                    } else {
                        //需要预览
                        editor.setCursorVisible(true);
                        // The flags are restored before requestFocus, which does not give focus to
                        // a view that cannot be focused.
                        editor.setFocusable(true);
                        editor.setFocusableInTouchMode(true);
                        //争取光标
                        editor.requestFocus();
                        menuItem.setIcon(R.drawable.ic_edit_black_24dp);


                    }
                    break;
                case R.id.undo:
                    // undo and redo use the UndoManager made in loadText for the current text.
                    undoManager.undo();
                    break;
                case R.id.redo:
                    undoManager.redo();
                    break;
                case R.id.save_text:
                    // The toast below follows every call, whether saveNote wrote, skipped empty
                    // text or got a negative result.
                    saveNote();

                    //反馈保存成功，显示
                    Toast.makeText(this, "已保存", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            // Returns true for every item, including ones not handled above.
            return true;
        }

        /**
         * 这是从阅读状态转编辑状态时，为了隐藏用户没对键盘进行操作
         * 但是系统自动打开键盘后隐藏状态条和导航条和自动关闭键盘
         */
        private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        // peekDecorView returns null if the window has no decor view yet; then nothing is hidden.
        if (v != null){
            //关闭 键盘，隐藏
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

        /**
         * 获取intent传递的值，从而进行修改操作
         * 加载数据库中相应数据
         */
        private void loadExistingNote(){
            //获取数据
            String text;
            Intent intent = getIntent();
            // The row's time text from ListActivity, and the key for findByTime and for the update
            // check in saveNote.
            originalText = intent.getStringExtra("value");
            // Logged value is the lookup key; findByTime below reads the text, modified time and
            // created time for it.
            System.out.println("传入值为 "+originalText);

            //读取数据库
            String[] outputItem = database.findByTime(originalText);
            //更新本次显示数据
            text = outputItem[0];
            // Both times are kept for the info dialog, and createdTime is reused by replace in
            // saveNote.
            createdTime = outputItem[2];
            modifiedTime = outputItem[1];
            //显示
            loadText(text);
            //底部状态栏
            infoText .setText(outputItem[1] + " | " + editor.getText().toString().length()+"字");
        }

        /**
         * 若文件非空，新建数据存入数据或修改数据库数据
         */
        private void saveNote(){
            //判断是否为空文件
            if(!Objects.equals(editor.getText().toString(), "")){

                //添加数据库，表示编辑后点击保存按钮的响应
                NoteDao database = new NoteDao(this);//初始化数据库
                //判断新建还是修改
                if(saveMode == 0){
                    //新建，插入数据
                    String now = timeFormatter.currentTime();
                    // Uses a NoteDao made inside saveNote, not the field, because the field is
                    // only set when an existing note was opened. Both the time and the created
                    // time are now.
                    if(database.insert(editor.getText().toString(),now,now) < 0){
                        // A negative result from insert counts as failure, and saveFlag stays
                        // unset.
                        System.out.println("保存失败");
                    }else{
                        System.out.println("保存成功");
                        //先行标志位，若保存成功这设置标志位
                        Config.saveFlag = 1;
                        // 之后的保存替换这一行
                        saveMode = 1;
                        // After the first insert the note becomes an existing one: originalText
                        // takes the stored time so the next save finds the row with findByTime,
                        // and that save goes to replace.
                        originalText = modifiedTime = createdTime = now;
                    }
                }else{
                    //确保修改不重复，否则难以保存修改值
                    String []stored= database.findByTime(originalText);
                    // Text equal to what is stored skips the write, so the modified time is not
                    // moved forward when nothing changed.
                    if(!editor.getText().toString().equals(stored[0])){
                        //读取修改的内容，把现在内容重新写入数据库
                        //修改，区分新建和修改要设立判断标志
                        //建立标志一的标志，处理时连接表项，数据库自动更新先前数据
                        System.out.println("数据保存修改");
                        // Passes the text, the current time and the created time read when the
                        // note was opened or first saved; a negative result counts as failure.
                        String now = timeFormatter.currentTime();
                        if(database.replace(editor.getText().toString(), now, createdTime)  < 0){
                            System.out.println("保存失败");
                        }else{
                            System.out.println("保存成功");
                            //先行标志位，若保存成功这设置标志位
                            Config.saveFlag = 1;
                            // originalText follows the modified time just passed to replace, so
                            // the next save looks the row up by that value.
                            originalText = modifiedTime = now;
                        }
                    }

                }
            }
        }

        /**
         * 检查是否开启显示行号
         */
        private void checkLineNumberSetting(){
            System.out.println("检查设置");
            // The key "is_show_nomber" defaults to true when the setting was never stored, which
            // selects mode 0.
            SharedPreferences sharedPreferences = getSharedPreferences("com.su.notepro_preferences", Context.MODE_PRIVATE);
            boolean flag = sharedPreferences.getBoolean("is_show_nomber",true);
            if(!flag){
                //不显示行号
                System.out.println("设置为不显示行数");
                // Config.mode is static, so the value chosen here remains in effect after this
                // screen closes.
                Config.mode = 1;
            }else{
                //显示行号
                System.out.println("设置显示行数");
                Config.mode = 0;
            }
        }

        /**
         * 按过返回键离开页面时保存
         */
        @Override protected void onPause() {
            super.onPause();
            // Only a pause that follows the back key saves; leaving in any other way does not.
            if(leavingFlag != 0){
                saveNote();
            }
        }
        @Override
        protected void onStop() {
            super.onStop();
        }
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            switch (keyCode) {
                // 监控 返回键
                case KeyEvent.KEYCODE_BACK:
                    // Set on any back key press and never reset, so every later pause of this
                    // screen saves.
                    leavingFlag = 1;
                    break;
                // 默认
                default:
                    break;
            }
            // The key still goes to the superclass, so back still leaves the screen and onPause
            // then saves.
            return super.onKeyDown(keyCode, event);
        }
        @Override
        protected void onDestroy() {
            super.onDestroy();
        }
}
