/*
 * Deprecated org.apache.http.e implementation whose constructor always throws a RuntimeException.
 */
package org.apache.http.b;

@Deprecated
public class c implements org.apache.http.e {

    public c() {
        throw new RuntimeException("Stub!");
    }

}
