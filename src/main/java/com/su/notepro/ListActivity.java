/*
 * Main screen that lists stored notes and sends the user to the editor, the PC editing screen or
 * settings. onCreate wires the toolbar, drawer, add button and list listeners, then calls
 * loadNotes. loadNotes fills the shared notes list from NoteDao, which the adapter reads, and
 * shows a record count. onResume runs after onCreate and on every return to this screen; it clears
 * notes and reloads, then shows a one-time "saved" snackbar when Text_Edit has set
 * Config.saveFlag. A tap opens a note in Text_Edit by its time text, and a long press offers
 * delete (by created time) or share.
 */
package com.su.notepro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.su.notepro.adapter.NoteAdapter;
import com.su.notepro.config.Config;
import com.su.notepro.config.NoteItem;
import com.su.notepro.database.NoteDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//菜单模块
public class ListActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    //控件声明
        FloatingActionButton addButton;
    /**
     * The adapter below is built around this same list object, so reloads must clear and refill
     * this list in place rather than assign a new one.
     */
    List<NoteItem> notes = new ArrayList<NoteItem>();//加载列表的数据源
        NoteAdapter adapter = new NoteAdapter(notes, this);
        ListView listView;
        TextView infoText;
    //其他变量和类声明
        NoteDao database;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitylist);

            //添加菜单按钮初始化
            //添加操作的导航侧边栏
                Toolbar toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);
                setTitle("Note");
            //添加按钮初始化
                addButton = findViewById(R.id.fab);
                // Starts Text_Edit with no extras, so its "check" extra reads as 0 and it opens as
                // a new, empty note.
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ListActivity.this,Text_Edit.class);
                        startActivity(intent);
                    }
                });
            //菜单方法类,DrawerListener,ActionBar创建
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                // The toggle ties the drawer to the toolbar's navigation icon; syncState below
                // sets the icon to match whether the drawer is open.
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                drawer.setDrawerListener(toggle);
                toggle.syncState();
            //侧边栏初始化，设置默认选项
                NavigationView navigationView = findViewById(R.id.nav_view);
                navigationView.setNavigationItemSelectedListener(this);
                // Marks the first drawer entry as the selected one when the screen opens.
                navigationView.getMenu().getItem(0).setChecked(true);
            //显示消息
                listView = findViewById(R.id.NList);
                // Passing null removes the dividers between list rows.
                listView.setDivider(null);
                infoText = findViewById(R.id.list_info);//消息提示
        //加载方法区
                setupItemListeners();//列表修改
                // The listeners are attached before any data exists; the list is loaded here and
                // then cleared and loaded again in onResume.
                loadNotes();//数据加载
    }

    // 菜单设置区域
        @Override
        public void onBackPressed() {
            // 如果是打开的返回键关闭侧边栏
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            // Back first closes an open drawer and only leaves the screen when the drawer is
            // already closed.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // 加载菜单.
            // 为操作条添加
            getMenuInflater().inflate(R.menu.list, menu);
            return true;
        }
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Only pc_edit is handled here; every item, handled or not, still goes to the
            // superclass and its result is returned.
            switch (item.getItemId()){
                // Handle option Menu here
                case R.id.pc_edit:
                    Intent intent = new Intent(this,Pc_Edit.class);
                    startActivity(intent);
                    break;
                default:
            }
            return super.onOptionsItemSelected(item);
        }
        @SuppressWarnings("StatementWithEmptyBody")
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Handle navigation view item clicks here.
            switch (item.getItemId()){
                //Handle navigation view item clicks here
                case R.id.nav_settings:
                    // Only nav_settings starts a screen; any other drawer entry just closes the
                    // drawer below.
                    Intent intent = new Intent(this,NoteSetting.class);
                    startActivity(intent);
                    break;
            }
            //Close the drawer after option is chosen
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }


    //数据加载方法区
        /**
         * 输出数据库中数据和更新消息
         */
        private void loadNotes(){
            // Each call opens a NoteDao and appends to notes without clearing it, so callers
            // must clear notes first or every entry appears twice.
            String[] outputItems;//定义输出的数据集
            // A new NoteDao replaces the database field on each load, and the long-press delete
            // and share handlers use whichever instance was set last.
            database = new NoteDao(this);//初始化数据库
            // Builds one note per value in the "time" column, and each value is the key passed to
            // findByTime. The result holds the text at index 0, the time at 1 and the created time
            // at 2.
            ArrayList<String> times = database.listColumn("time");
            for (int i = 0; i < times.size(); i++) {
                outputItems = database.findByTime(times.get(i));
                NoteItem note = new NoteItem();
                String text = outputItems[0];
                String title = "";
                //把正文分解为换行组成的数组，然后加载作为title写入NoteItem
                String[] lines = text.split("\\n");
                try{
                    //1.正文是单行，正文前20（或10）字符作为标题
                    //2.正文是复数行，首行作为标题
                    if(lines.length==1){
                        // Title rule for one-line text: 20 or more characters gives the first 20,
                        // under 10 gives the whole text, and 10 to 19 gives the first 10. For
                        // example, a 15-character note gets a 10-character title. Text with
                        // several lines uses its first line.
                        if(text.length() >= 20){
                            title = text.substring(0,20);
                        } else if(text.length() < 10){
                            title = text;
                        }
                        else {title = text.substring(0,10);}
                    } else{
                        title = lines[0];
                    }
                } catch (Exception e){
                    // If the title step throws, title stays as it was and the note is still added.
                    System.out.println("发生错误");
                }
                // String.replace removes every literal occurrence of the title, so content is the
                // rest of the text; a one-line note under 10 characters ends up with empty
                // content.
                text = text.replace(title,"");
                note.setTitle(title);
                note.setContent(text);
                note.setTime(outputItems[1]);
                note.setInitialTime(outputItems[2]);
                notes.add(note);
            }
            // Reverses the order that listColumn returned, so the last row read shows at the
            // top.
            Collections.reverse(notes);
            // Setting the adapter again on each load makes the ListView read the refilled notes
            // list.
            listView.setAdapter(adapter);

            // The count comes from the adapter after it is set, and is shown under the list.
            final String feedback = "共 " + adapter.getCount() + " 条记录";
            infoText.setText(feedback);
        }
        /**
         *为目录列表添加点击监听事件
         */
        private void setupItemListeners() {

            //listView的点击事件
            // 点击后会根据 id 调用Text_Edit页面并传递 时间参数
            listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap uses the time_item text as the key. Text_Edit reads it from "value"
                    // and passes it to findByTime.
                    TextView timeView = view.findViewById(R.id.time_item);
                    String key = timeView.getText().toString();
                    Intent intent = new Intent(ListActivity.this, Text_Edit.class);
                    // A "check" of 1 tells Text_Edit to load an existing note instead of starting
                    // an empty one.
                    intent.putExtra("check", 1);
                    intent.putExtra("value",key);
                    startActivity(intent);
                }
            });
            //长安对记录进行操作
            listView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    //获取每一项的文本时间值
                    TextView timeView = view.findViewById(R.id.initial_time_item);
                    // Long press reads the created-time text (initial_time_item), not the modified
                    // time used by a tap, and uses it as the delete key.
                    final String key = timeView.getText().toString();
                    System.out.println("索引值为 "+key);
                    //新建可以选择操作的对话框
                    AlertDialog.Builder builder=new AlertDialog.Builder(ListActivity.this);
                    // position is 0-based, so the dialog title numbers rows from 1.
                    builder.setTitle("对 #"+(position+1)+" 操作");
                    final String[] items=new String[]{"删除", "分享"};
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index into items, so 0 is delete and 1 is share.
                            if(items[which] == "删除"){
                                //删除后刷新列表
                                if(database.deleteByInitialTime(key) == -1){
                                    Toast.makeText(ListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                } else{
                                    // loadNotes only appends, so the list must be emptied first or
                                    // every note would show twice.
                                    notes.clear();
                                    loadNotes();
                                    Toast.makeText(ListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                }
                            } else if(items[which] == "分享"){
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                // The shared text is read again from the database by the modified
                                // time of the note at this position in notes, taking the full text
                                // at index 0 instead of the split title and content.
                                share.putExtra(Intent.EXTRA_TEXT, database.findByTime(notes.get(position).getTime())[0]);
                                startActivity(Intent.createChooser(share, "分享"));
                            }
                        }
                    });
                    builder.show();
                    // Returning true consumes the long press, so the normal item click does not
                    // also open the editor.
                    return true;
                }
            });
        }

    //其他方法区
        /**
         * 查看是否已保存，显示反馈
         */
        private void showSavedSnackbar(View cv) {
            // The action has a null listener, so it does nothing when tapped.
            Snackbar.make(cv, "已保存", Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
        }
    //启动检查
        @Override
        protected void onResume() {
            super.onResume();
            //刷新数据
            System.out.println("回到Note主界面，刷新数据");
            // Clearing first keeps loadNotes from appending a second copy of every note.
            notes.clear();
            loadNotes();

            // Text_Edit sets saveFlag to 1 after a save succeeds; it is reset here so the snackbar
            // shows once per save, and a nonzero noticeFlag suppresses it.
            if(Config.saveFlag !=0 && Config.noticeFlag ==0)
            {
                showSavedSnackbar(addButton);
                Config.saveFlag=0;
            }
        }
        @Override
        protected void onStart() {
            super.onStart();
        }
}
