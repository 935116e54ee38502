/*
 * A plain stand-in for the maker's ad server (hosts adserver.example and adnetwork.example),
 * which cannot be had here. It is not the real service: it answers the app's four calls under
 * /ledactor/adserver.asmx/ (getAdNameNew, getDialogInfo, getHouseAd, getAdChance) with
 * {"d": ...} holding what the data file of that name in its data folder says, and serves the
 * other files of that folder (the ad images) by name. The files are read on each request, so a
 * run can edit them while it serves.
 *
 * Alone: java stubs/adserver/AdServer.java [data folder, default stubs/adserver/data]
 * It listens on 127.0.0.1:80; the tests' JVM resolves the host names there (src/test/hosts).
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdServer {

    static final String SERVICE = "/ledactor/adserver.asmx/";

    private final HttpServer server;
    private final Path data;

    public AdServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", this::answer);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Path file = data.resolve(path.startsWith(SERVICE) ? name + ".json" : name);
        if (name.isEmpty() || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body;
        if (path.startsWith(SERVICE)) {
            body = ("{\"d\": " + Files.readString(file) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/adserver/data");
        new AdServer(data).start();
        System.out.println("Ad server stand-in on http://127.0.0.1:80, data from " + data.toAbsolutePath());
    }
}
