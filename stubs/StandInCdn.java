// Stand-in for the channel's CDN (https://media-channel.example/cdn/), which can't be reached here:
// a static file server for the files under stubs/ on 127.0.0.1, so /cdn/channel-app.json is
// stubs/cdn/channel-app.json. Run from the project's folder: java stubs/StandInCdn.java [port]
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class StandInCdn {
  private static final Map<String, String> TYPES = Map.of(
      "json", "application/json", "m3u8", "application/vnd.apple.mpegurl", "mp3", "audio/mpeg");

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
    Path root = Path.of("stubs");
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
      if (!Files.isRegularFile(file)) {
        exchange.sendResponseHeaders(404, -1);
      } else {
        String name = file.getFileName().toString();
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type",
            TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"));
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(body);
        }
      }
      exchange.close();
      System.out.println("stand-in CDN: " + exchange.getRequestURI() + " " + exchange.getResponseCode());
    });
    server.start();
    System.out.println("stand-in CDN serving stubs/ on http://127.0.0.1:" + port + "/");
  }
}
