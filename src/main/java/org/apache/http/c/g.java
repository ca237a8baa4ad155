/*
 * Deprecated empty interface, implemented by f and accepted by h.a.
 */
package org.apache.http.c;

@Deprecated
public interface g {
}
