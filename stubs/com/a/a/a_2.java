// Stand-in for the embedded HTTP server library com.a.a, which can't be had: the server and its
// builder (port, socket timeout, website, a handler at each path), handing the HTTP work on to
// httpcore.
package com.a.a;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.protocol.HttpProcessorBuilder;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;
import org.apache.http.protocol.UriHttpRequestHandlerMapper;

public class a_2 {

    private final int port;
    private final int timeout;
    private final HttpService service;

    private a_2(int port, int timeout, UriHttpRequestHandlerMapper mapper) {
        this.port = port;
        this.timeout = timeout;
        this.service = new HttpService(HttpProcessorBuilder.create()
                .add(new ResponseDate()).add(new ResponseServer("NoteServer"))
                .add(new ResponseContent()).add(new ResponseConnControl()).build(),
                DefaultConnectionReuseStrategy.INSTANCE, DefaultHttpResponseFactory.INSTANCE, mapper);
    }

    /** The runner that starts and stops serving. */
    public g a() {
        return new g(port, timeout, service);
    }

    public static class a_3 {

        private int port;
        private int timeout;
        private final UriHttpRequestHandlerMapper mapper = new UriHttpRequestHandlerMapper();

        /** The port to listen on. */
        public a_3 a(int port) {
            this.port = port;
            return this;
        }

        /** The socket timeout of a connection, in milliseconds. */
        public a_3 b(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /** The website that answers every path that no handler takes. */
        public a_3 a(com.a.a.c.a_2 website) {
            mapper.register("*", website);
            return this;
        }

        /** A handler for the requests to one path. */
        public a_3 a(String path, f handler) {
            mapper.register("/" + path, handler);
            return this;
        }

        public a_2 a() {
            return new a_2(port, timeout, mapper);
        }
    }
}
