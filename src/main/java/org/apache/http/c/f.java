/*
 * Deprecated g implementation; its constructor and a(String, e) always throw RuntimeException.
 */
package org.apache.http.c;

@Deprecated
public class f implements g {

    public f() {
        throw new RuntimeException("Stub!");
    }

    public void a(String str, e handler) {
        throw new RuntimeException("Stub!");
    }

}
