// Stand-in for the embedded HTTP server library com.a.a, which can't be had: its handler type.
// A handler gets the request, the response to fill and the context, as httpcore hands them on.
package com.a.a;

import org.apache.http.protocol.HttpRequestHandler;

public interface f extends HttpRequestHandler {
}
