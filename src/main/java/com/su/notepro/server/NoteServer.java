/*
 * Builds a server object once in the constructor from the app's assets under rootPath, the values
 * 8080 and 10*1000, and a RequestHandler registered under address; start and stop act on the
 * object taken from server.a(), so construction must come first.
 */
package com.su.notepro.server;

import android.content.Context;
import android.content.res.AssetManager;

import com.a.a.g;

public class NoteServer {

    com.a.a.a_2 server;
    g runner;

    public NoteServer(Context context, String rootPath,String  address) {

        AssetManager assetManager =context.getAssets();
        com.a.a.c.a_2 fileLoader = new com.a.a.c.a_2(assetManager,rootPath);
        server = new com.a.a.a_2.a_3().a(8080).b(10*1000).a(fileLoader)
                .a(address,
                        new RequestHandler(context)).a();
        runner = server.a();
    }

    public void start() {
        System.out.println("开启Http服务");
        runner.start();
    }

    public void stop() {
        System.out.println("关闭Http服务");
        runner.a();
    }

}
