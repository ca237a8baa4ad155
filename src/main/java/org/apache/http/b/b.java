/*
 * Deprecated org.apache.http.a_2 implementation whose constructor always throws a
 * RuntimeException.
 */
package org.apache.http.b;

@Deprecated
public class b implements org.apache.http.a_2 {

    public b() {
        throw new RuntimeException("Stub!");
    }

}
