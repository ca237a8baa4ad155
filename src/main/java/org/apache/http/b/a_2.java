/*
 * Deprecated abstract org.apache.http.g base whose constructor always throws RuntimeException.
 */
package org.apache.http.b;

import org.apache.http.g;

@Deprecated
public abstract class a_2 implements g {


    public a_2() {
        throw new RuntimeException("Stub!");
    }
}
