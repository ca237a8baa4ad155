/*
 * Screen that starts and stops a NoteServer so a computer browser on the same network can edit
 * notes. The button label holds the on/off state: start reads it to choose whether to start or
 * stop the one server instance. When starting, getLocalIp turns on Wi-Fi if needed and
 * formatIpAddress turns the integer address into dotted form for the URL shown on screen.
 */
package com.su.notepro;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.su.notepro.server.NoteServer;

import java.util.Objects;

public class Pc_Edit extends AppCompatActivity {
    /*
    *1、读取手机WLAN，
    *       获取IP地址，
    *       若没开启直接开启，
    *       返回IP地址
    *2、用 网址加端口号 + 项目 + 页面 合成生成地址
    *3、开启 服务器 给出地址
    */
    /*****变量声明区*****/
    TextView statusText;
    Button toggleButton;
    NoteServer server;

    /*****代码组件区*****/
    /**
     * 函数执行前声明变量，初始值；执行内容
     * @param savedInstanceState 的一些值
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc__edit);

        statusText = findViewById(R.id.pc_edit_info);
        toggleButton = findViewById(R.id.start_servere);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

    }

    /**
     * 关掉服务或者开启服务
     * 开启时有适当的反馈
     * @param cv 点击的按钮
     */
    public void start(View cv){
        // The server is built lazily on the first press and the same object is then started and
        // stopped on later presses.
        if(server == null) server = new NoteServer(this,"Note","post_data");
        // Any label other than "关闭服务" means the server is stopped, so this branch starts it and
        // changes the label to "关闭服务".
        if(!Objects.equals(toggleButton.getText().toString(),"关闭服务")){
            server.start();
            // The shown address joins the phone's WLAN IP with a fixed port 8080 and the path
            // /Note/note_pc.html.
            statusText.setText("在电脑浏览器中输入\nhttp://"+ getLocalIp() +":8080/Note/note_pc.html\n以访问编辑页面");
            toggleButton.setText("关闭服务");
            Toast.makeText(Pc_Edit.this, "服务已开启", Toast.LENGTH_SHORT).show();
        } else {
            server.stop();
            statusText.setText("未开启服务");
            toggleButton.setText("开启服务");
            Toast.makeText(Pc_Edit.this, "服务已关闭", Toast.LENGTH_SHORT).show();
        }
    }

    /***********其他方法区***********/
    // 菜单设置区域
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so only the up arrow handled below appears.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        boolean annex;

        switch (menuItem.getItemId()){
            // The up arrow finishes this screen; the server is not stopped here.
            case android.R.id.home:
                Pc_Edit.this.finish();
                annex = true;
                break;
            default:annex = super.onOptionsItemSelected(menuItem);
        }
        return annex;
    }

    //获取IP地址的代码部分
    /**
     * 获得个人手机上的局域网IP地址从而进行通信
     * 若没打开连接自动打开
     * @return formatIpAddress 检查wifi是否开启，有选择地转换ip格式，开启后返回
     */
    private String getLocalIp(){
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        // Wi-Fi is turned on if it is off, and the connection info is read right after.
        if(!wifiManager.isWifiEnabled()){
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // 返回 wifi的IP地址
        return formatIpAddress(wifiInfo.getIpAddress());
    }

    /**
     * 转换IP地址的格式，从而在网络请求时提供IP地址
     * 由于IP地址层次中间存在".",所以要用"."分隔
     * @param ipAddress 获取到的地址
     * @return address 转换为典型的Ip格式的地址
     */
    private String formatIpAddress(int ipAddress){
        //返回一个典型的ipv4地址的字符串表示形式
        String address = (ipAddress & 0xff) + "."
                + ((ipAddress >> 8) & 0xff) + "."
                + ((ipAddress >> 16) & 0xff) + "."
                + (ipAddress >> 24 & 0xff);
        // The integer holds the first octet in its lowest byte. For example, 0x0101A8C0 gives
        // 0xC0=192, 0xA8=168, 0x01=1 and 0x01=1, so the result is 192.168.1.1. The final 0xff mask
        // drops the sign bits that >> copies in.
        return address;
    }
}
