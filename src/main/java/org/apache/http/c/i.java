/*
 * Deprecated org.apache.http.f implementation whose constructor always throws a RuntimeException.
 */
package org.apache.http.c;

@Deprecated
public class i implements org.apache.http.f {

    public i() {
        throw new RuntimeException("Stub!");
    }


}
