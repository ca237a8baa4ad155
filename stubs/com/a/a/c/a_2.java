// Stand-in for the embedded HTTP server library com.a.a, which can't be had: the website that
// serves the app's assets under one root folder; the URL path is the asset's path.
package com.a.a.c;

import android.content.res.AssetManager;

import com.a.a.f;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.protocol.HttpContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLConnection;

public class a_2 implements f {

    private final AssetManager assets;
    private final String root;

    public a_2(AssetManager assets, String root) {
        this.assets = assets;
        this.root = root;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws IOException {
        String path = URI.create(request.getRequestLine().getUri()).getPath().substring(1);
        if (!path.startsWith(root + "/")) {
            response.setStatusCode(HttpStatus.SC_NOT_FOUND);
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = assets.open(path)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        } catch (IOException missing) {
            response.setStatusCode(HttpStatus.SC_NOT_FOUND);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        response.setEntity(new ByteArrayEntity(body.toByteArray(),
                type == null ? ContentType.APPLICATION_OCTET_STREAM : ContentType.create(type)));
    }
}
