package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The remote-data stand-in: GET remotedata/<path> serves the file stubs/server/remotedata/<path>
 * (the font, sticker and template lists and the files they name), 404 when there is none.
 * served lists the paths served, in order.
 */
public class RemoteDataApi {
    public final Path root = Paths.get("stubs/server/remotedata").toAbsolutePath().normalize();
    public final List<String> served = Collections.synchronizedList(new ArrayList<>());

    public static RemoteDataApi register(AppServer server) {
        RemoteDataApi api = new RemoteDataApi();
        server.handle("/remotedata/", exchange -> {
            Path file = api.root.resolve(exchange.getRequestURI().getPath().substring("/remotedata/".length())).normalize();
            if (!file.startsWith(api.root) || !Files.isRegularFile(file)) {
                AppServer.send(exchange, 404, "{}");
                return;
            }
            byte[] bytes = Files.readAllBytes(file);
            api.served.add(api.root.relativize(file).toString());
            exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        return api;
    }
}
