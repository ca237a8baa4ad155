/*
 * Saves the body of an incoming HTTP request as a new note and replies with a plain-text UTF-8
 * status message. The body is read only from requests that carry an entity and is decoded as
 * UTF-8. NoteDao stores it with the current time in both time columns.
 */
package com.su.notepro.server;

import android.content.Context;

import com.a.a.f;
import com.su.notepro.adapter.TimeFormatter;
import com.su.notepro.database.NoteDao;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 处理 post_data：把电脑页面发来的正文存为一条新笔记
 */
public class RequestHandler implements f {

    private final Context context;

    public RequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext httpContext) throws IOException {
        // A request without an entity keeps this empty text and is reported as not saved.
        String text = "";
        if (request instanceof HttpEntityEnclosingRequest) {
            text = EntityUtils.toString(((HttpEntityEnclosingRequest) request).getEntity(), StandardCharsets.UTF_8);
        }
        //空文本不保存，与 Text_Edit 相同
        boolean saved = false;
        if (!text.isEmpty()) {
            String now = new TimeFormatter().currentTime();
            // An id of -1 from a failed insert counts as failure; any id of 0 or more counts as
            // saved.
            saved = new NoteDao(context).insert(text, now, now) >= 0;
        }
        response.setEntity(new StringEntity(saved ? "保存成功" : "保存失败", ContentType.create("text/plain", StandardCharsets.UTF_8)));
    }
}
