/*
 * Deprecated empty interface, the handler type taken by f.a.
 */
package org.apache.http.c;

@Deprecated
public interface e {}
