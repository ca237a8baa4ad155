/*
 * Deprecated org.apache.http.f implementation whose constructor always throws a RuntimeException.
 */
package org.apache.http.a.a;

import org.apache.http.f;

@Deprecated
public class a_2 implements f {

    public a_2() {
        throw new RuntimeException("Stub!");
    }
}
