package com.su.notepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PcEditTest {

    Pc_Edit screen;

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Sends one request to the phone's server, as a browser on this machine would. */
    static String http(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080" + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, connection.getResponseCode());
        return read(connection.getInputStream());
    }

    String status() {
        return NotesTest.text(screen.getWindow().getDecorView(), R.id.pc_edit_info);
    }

    Button button() {
        return screen.findViewById(R.id.start_servere);
    }

    @After
    public void stopServer() {
        if (screen != null && "关闭服务".contentEquals(button().getText())) {
            button().performClick();
        }
    }

    @Test
    public void pcEditOpensFromTheListMenuAndUpFinishes() {
        ListActivity list = NotesTest.launch().get();
        shadowOf(list).clickMenuItem(R.id.pc_edit);
        screen = Robolectric.buildActivity(Pc_Edit.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("未开启服务", status());
        assertEquals("开启服务", button().getText().toString());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serverGivesThePageAndStoresPostedNotes() throws IOException {
        screen = Robolectric.buildActivity(Pc_Edit.class).setup().get();
        button().performClick();
        assertEquals("在电脑浏览器中输入\nhttp://0.0.0.0:8080/Note/note_pc.html\n以访问编辑页面", status());
        assertEquals("关闭服务", button().getText().toString());
        assertEquals("服务已开启", ShadowToast.getTextOfLatestToast());

        String page = http("GET", "/Note/note_pc.html", null);
        assertEquals(read(screen.getAssets().open("Note/note_pc.html")), page);
        assertTrue(page.contains("/post_data"));

        assertEquals("保存成功", http("POST", "/post_data", "电脑上写的"));
        assertEquals("保存失败", http("POST", "/post_data", ""));
        assertEquals(1, NotesTest.dao().listColumn("time").size());
        ListActivity list = NotesTest.launch().get();
        assertEquals("电脑上写的", NotesTest.text(NotesTest.row(list, 0), R.id.title_item));
    }

    @Test
    public void stopClosesThePortAndStartServesAgain() throws IOException {
        screen = Robolectric.buildActivity(Pc_Edit.class).setup().get();
        button().performClick();
        button().performClick();
        assertEquals("未开启服务", status());
        assertEquals("开启服务", button().getText().toString());
        assertEquals("服务已关闭", ShadowToast.getTextOfLatestToast());
        try (Socket socket = new Socket("127.0.0.1", 8080)) {
            fail("port 8080 still open");
        } catch (ConnectException refused) {
            // closed, as it should be
        }

        button().performClick();
        assertTrue(http("GET", "/Note/note_pc.html", null).contains("<textarea"));
    }
}
