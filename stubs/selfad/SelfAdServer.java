/*
 * Stand-in for the self-ad config server that HDUtils.requestSelfAdData asks: it answers every
 * request with the JSON file it was started with and prints the query it got.
 */
package selfad;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class SelfAdServer {
    private final HttpServer server;
    private volatile String lastQuery;

    public SelfAdServer(int port, final byte[] json) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            lastQuery = exchange.getRequestURI().getRawQuery();
            System.out.println("self-ad query: " + lastQuery);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String lastQuery() {
        return lastQuery;
    }

    public void stop() {
        server.stop(0);
    }

}
