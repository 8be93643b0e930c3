// Stand-in for the maker's ad-list server, on loopback: answers the form POST of "pid" with the
// apps listed in apps.tsv beside this file (name, tab, package), leaving out the app that asks,
// as {"success":1,"app_list":[{"app_name","package_name","icon_url"}]}; {"success":0} when no pid
// comes. Each icon_url points at icon.png, a placeholder that it serves itself.
// Run alone: java stubs/adlist/AdListServer.java stubs/adlist 8080
package adlist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class AdListServer {

    public static final String PATH = "/app/get_app_ad_list.php";

    private final HttpServer server;
    private final List<String> apps;
    private final byte[] icon;

    private AdListServer(File dir, int port) throws IOException {
        apps = Files.readAllLines(new File(dir, "apps.tsv").toPath(), StandardCharsets.UTF_8);
        icon = Files.readAllBytes(new File(dir, "icon.png").toPath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::list);
        server.createContext("/icon.png", exchange -> send(exchange, "image/png", icon));
        server.start();
    }

    public static AdListServer start(File dir, int port) throws IOException {
        return new AdListServer(dir, port);
    }

    /** The address to give Constant.ad_list. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void list(HttpExchange exchange) throws IOException {
        String pid = null;
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("pid")) {
                pid = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        StringBuilder json = new StringBuilder();
        if (pid == null || pid.isEmpty()) {
            json.append("{\"success\":0}");
        } else {
            String iconUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icon.png";
            json.append("{\"success\":1,\"app_list\":[");
            String separator = "";
            for (String line : apps) {
                String[] app = line.split("\t");
                if (app.length < 2 || app[1].equals(pid)) {
                    continue;
                }
                json.append(separator).append("{\"app_name\":").append(quote(app[0]))
                        .append(",\"package_name\":").append(quote(app[1]))
                        .append(",\"icon_url\":").append(quote(iconUrl)).append('}');
                separator = ",";
            }
            json.append("]}");
        }
        send(exchange, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AdListServer server = start(new File(args.length > 0 ? args[0] : "stubs/adlist"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("ad list at " + server.url());
    }
}
