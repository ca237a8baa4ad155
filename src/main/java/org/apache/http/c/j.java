/*
 * Deprecated org.apache.http.f implementation whose constructor always throws a RuntimeException.
 */
package org.apache.http.c;

@Deprecated
public class j implements org.apache.http.f {

    public j() {
        throw new RuntimeException("Stub!");
    }


}
