/*
 * Deprecated class built from a d, an org.apache.http.a_2 and an org.apache.http.e; its
 * constructor and all three a overloads always throw RuntimeException, so none of them can run.
 */
package org.apache.http.c;

import java.io.IOException;

import org.apache.http.HttpException;

@Deprecated
public class h {

	public h(d proc, org.apache.http.a_2 paramStrategy,org.apache.http.e responseStrategy){
		throw new RuntimeException("Stub!");
	}

	public void a(g resolver) {
		throw new RuntimeException("Stub!");
	}


	public void a(org.apache.http.params.HttpParams params) {
		throw new RuntimeException("Stub!");
	}

	public void a(org.apache.http.g conn,org.apache.http.protocol.HttpContext context) throws IOException, HttpException {
		throw new RuntimeException("Stub!");
	}


}
