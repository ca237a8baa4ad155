/*
 * Deprecated subclass of a_2 implementing org.apache.http.d; its constructor and every method
 * throw RuntimeException, so no instance can be created or used. a(Socket, HttpParams) is
 * protected for subclasses.
 */
package org.apache.http.b;

import java.io.IOException;
import java.net.Socket;

@Deprecated
public class e extends a_2 implements org.apache.http.d {

    public e() {
        throw new RuntimeException("Stub!");
    }

    protected void a(Socket socket, org.apache.http.params.HttpParams params) throws IOException {
        throw new RuntimeException("Stub!");
    }

    @Override
    public boolean a() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void b() throws IOException {
        throw new RuntimeException("Stub!");
    }
}
