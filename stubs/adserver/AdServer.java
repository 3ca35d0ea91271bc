/*
 * Stand-in for the app's ad server (not its code), JDK only, for www.service.example and
 * adserver.example pointed at this machine: POST /json.php answers the one ad given at the start,
 * and /updateid.php?idd=ID records and prints each id it gets.
 * Run: java -cp target/classes adserver.AdServer URL ID IMAGE_URL [PORT]
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {
    private final HttpServer server;
    private final List<String> receivedIds = new CopyOnWriteArrayList<>();

    public AdServer(int port, String url, String id, String content) throws IOException {
        byte[] ad = ("{\"errors\":{\"reason\":{\"url\":" + quote(url) + ",\"id\":" + quote(id)
                + ",\"content\":" + quote(content) + "}}}").getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/json.php", exchange -> answer(exchange, ad));
        server.createContext("/updateid.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("idd=")) {
                    receivedIds.add(pair.substring(4));
                    System.out.println("updateid: " + pair.substring(4));
                }
            }
            answer(exchange, "ok".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    public List<String> receivedIds() {
        return receivedIds;
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        new AdServer(args.length > 3 ? Integer.parseInt(args[3]) : 80, args[0], args[1], args[2]);
        System.out.println("Ad server stand-in serving ad " + args[1]);
    }
}
