// Stand-in for the ad-settings server behind AppAdsService, which can't be had here. It answers the
// three POSTs on a free 127.0.0.1 port from the data files in its folder (stubs/server/data):
//   Adresponse/samplestudio/girlclothremover.json -> settings/<packageName>.json, the asking app's ad settings
//   sampledev/GetAppGrid.php                      -> apps.json, the promo app list
//   sampledev/SaveAppCount.php                    -> counts an install report for packageName
// and GET icons/<name> with the icon files. "${base}" in a data file stands for this server's own
// address. A data file that isn't there answers 404.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdSettingsServer {
    public static final Path DATA = Paths.get("stubs/server/data");

    private final Path data;
    private final HttpServer server;
    private final Map<String, Integer> installs = new ConcurrentHashMap<>();

    public AdSettingsServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** How many install reports came for the package. */
    public int installs(String packageName) {
        return installs.getOrDefault(packageName, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String packageName = formField(exchange, "packageName");
        Path file = null;
        byte[] answer = null;
        if (path.startsWith("/icons/") && exchange.getRequestMethod().equals("GET")) {
            file = data.resolve(path.substring(1));
        } else if (exchange.getRequestMethod().equals("POST") && packageName != null) {
            switch (path) {
                case "/Adresponse/samplestudio/girlclothremover.json":
                    file = data.resolve("settings").resolve(packageName + ".json");
                    break;
                case "/sampledev/GetAppGrid.php":
                    file = data.resolve("apps.json");
                    break;
                case "/sampledev/SaveAppCount.php":
                    int count = installs.merge(packageName, 1, Integer::sum);
                    answer = ("{\"success\":1,\"count\":" + count + "}").getBytes(StandardCharsets.UTF_8);
                    break;
            }
        }
        if (file != null && Files.isRegularFile(file)) {
            answer = Files.readAllBytes(file);
            if (file.toString().endsWith(".json")) {
                answer = new String(answer, StandardCharsets.UTF_8).replace("${base}", url()).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        if (answer != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
        exchange.close();
    }

    private static String formField(HttpExchange exchange, String name) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return null;
    }
}
