/*
 * Deprecated org.apache.http.f implementation whose constructor always throws a RuntimeException.
 */
package org.apache.http.c;

@Deprecated
public class l implements org.apache.http.f {

    public l() {
        throw new RuntimeException("Stub!");
    }


}
