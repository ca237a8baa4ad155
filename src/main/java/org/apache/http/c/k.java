/*
 * Deprecated org.apache.http.f implementation whose constructor always throws a RuntimeException.
 */
package org.apache.http.c;

@Deprecated
public class k implements org.apache.http.f {

    public k() {
        throw new RuntimeException("Stub!");
    }

}
