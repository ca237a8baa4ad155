/*
 * Deprecated interface extending org.apache.http.f with no members of its own.
 */
package org.apache.http.c;

@Deprecated
public interface d extends org.apache.http.f {


}
