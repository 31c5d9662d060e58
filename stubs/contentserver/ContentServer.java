/*
 * Stand-in for the app maker's content server (test and run tooling, not part of the app): a small
 * HTTP server on 127.0.0.1 that answers the paths the app asks for, from the files of its data
 * folder. The lists are built from the folders and files present (a category is a folder) in the
 * formats that the app's parsers read; every other path is a file of the data folder.
 *
 *   POST .../main.php               suits:       data/mans_photo_suit/<category>/<suit>.png
 *        {"categories":[{"name","thumb","suits":[{"path","name","thumbUrl"}]}]}
 *        (path: the picture under /mans_photo_suit/; thumbUrl: the app's cache file name)
 *   POST .../sticker.php            stickers:    data/stickers/<category>/<sticker>.png
 *        {"Category":[{"title","stickers":[{"url"}]}]}
 *   POST .../ax_photo_suit_bg.php   backgrounds: data/ax_photo_suit_bg/<category>/<picture>.png
 *        {"Category":[{"title","items":[{"thumb","image"}]}]}
 *   GET  .../FirstScreenAd.json     ads:         data/ads/<apk id>.png
 *        {"Category":[{"imageurl","apkid"}]}
 *   GET  /<path>                    the file data/<path>
 *
 * Start it from the project's root (port 0 takes a free port; it prints its address):
 *   java stubs/contentserver/ContentServer.java [port] [data folder]
 * and point the app at it with the system property content.server=http://127.0.0.1:<port>.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ContentServer {
    private final File data;

    ContentServer(File data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/contentserver/data").getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ContentServer content = new ContentServer(data);
        server.createContext("/", content::handle);
        server.start();
        System.out.println("Content server on http://127.0.0.1:" + server.getAddress().getPort() + " serving " + data);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String json = null;
        if (path.endsWith("/main.php")) {
            json = suits(host);
        } else if (path.endsWith("/sticker.php")) {
            json = categories(host, "stickers", "stickers");
        } else if (path.endsWith("/ax_photo_suit_bg.php")) {
            json = categories(host, "ax_photo_suit_bg", "items");
        } else if (path.endsWith("/FirstScreenAd.json")) {
            json = ads(host);
        }
        if (json != null) {
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(data, path).getCanonicalFile();
        if (!file.getPath().startsWith(data.getPath() + File.separator) || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, file.getName().endsWith(".png") ? "image/png" : "application/octet-stream",
                Files.readAllBytes(file.toPath()));
    }

    /** The suit categories: each folder of data/mans_photo_suit, its first picture as its thumb. */
    private String suits(String host) {
        StringBuilder out = new StringBuilder("{\"categories\":[");
        File[] folders = list(new File(data, "mans_photo_suit"), true);
        for (int i = 0; i < folders.length; i++) {
            String category = folders[i].getName();
            File[] files = list(folders[i], false);
            out.append(i > 0 ? "," : "").append("{\"name\":").append(quote(category))
                    .append(",\"thumb\":").append(quote(files.length > 0
                            ? host + "/mans_photo_suit/" + category + "/" + files[0].getName() : ""))
                    .append(",\"suits\":[");
            for (int j = 0; j < files.length; j++) {
                String name = stem(files[j]);
                out.append(j > 0 ? "," : "").append("{\"path\":").append(quote(category + "/" + files[j].getName()))
                        .append(",\"name\":").append(quote(name))
                        .append(",\"thumbUrl\":").append(quote(category + "_" + name)).append("}");
            }
            out.append("]}");
        }
        return out.append("]}").toString();
    }

    /** Stickers or backgrounds: each folder of data/<folder> is a category with a title. */
    private String categories(String host, String folder, String key) {
        StringBuilder out = new StringBuilder("{\"Category\":[");
        File[] folders = list(new File(data, folder), true);
        for (int i = 0; i < folders.length; i++) {
            String category = folders[i].getName();
            out.append(i > 0 ? "," : "").append("{\"title\":").append(quote(category)).append(",\"").append(key)
                    .append("\":[");
            File[] files = list(folders[i], false);
            for (int j = 0; j < files.length; j++) {
                String url = quote(host + "/" + folder + "/" + category + "/" + files[j].getName());
                out.append(j > 0 ? "," : "").append(key.equals("items")
                        ? "{\"thumb\":" + url + ",\"image\":" + url + "}" : "{\"url\":" + url + "}");
            }
            out.append("]}");
        }
        return out.append("]}").toString();
    }

    /** The first-screen ads: each picture of data/ads, named by its apk id. */
    private String ads(String host) {
        StringBuilder out = new StringBuilder("{\"Category\":[");
        File[] files = list(new File(data, "ads"), false);
        for (int i = 0; i < files.length; i++) {
            out.append(i > 0 ? "," : "").append("{\"imageurl\":").append(quote(host + "/ads/" + files[i].getName()))
                    .append(",\"apkid\":").append(quote(stem(files[i]))).append("}");
        }
        return out.append("]}").toString();
    }

    private static File[] list(File dir, boolean folders) {
        File[] files = dir.listFiles(f -> folders ? f.isDirectory() : f.isFile());
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static String stem(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
