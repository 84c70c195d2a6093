// Stand-in for the wallpaper API server: app info, image pages, tag search, image files and the
// privacy-policy page, all computed from the catalogue it ships (/standin/catalogue.json).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Serves on 127.0.0.1:
 * GET /app_info?package_name=P, GET /images?page=N&amp;limit=L&amp;orientation=O&amp;filter=F,
 * GET /search_tag?tag=T&amp;orientation=O&amp;filter=F, GET /files/ID.jpg, GET /files/ID_thumb.jpg,
 * GET /privacy_policy and GET /developer.
 */
public final class ApiServer {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** Ad settings by package name, as parsed from the catalogue; tests may change or remove them. */
    public final JsonObject apps;
    /** The catalogue's images, newest (highest id) first. */
    public final List<JsonObject> images = new ArrayList<>();
    public final HttpServer server;
    private final Gson gson = new Gson();

    private ApiServer(HttpServer server) {
        this.server = server;
        JsonObject catalogue;
        try (Reader reader = new InputStreamReader(
                ApiServer.class.getResourceAsStream("/standin/catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = gson.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        apps = catalogue.getAsJsonObject("apps");
        for (JsonElement image : catalogue.getAsJsonArray("images")) {
            images.add(image.getAsJsonObject());
        }
        images.sort(Comparator.comparingInt((JsonObject image) -> idOf(image)).reversed());
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port). */
    public static ApiServer start(int port) {
        try {
            HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ApiServer apiServer = new ApiServer(httpServer);
            httpServer.createContext("/", apiServer::handle);
            httpServer.start();
            return apiServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** For example http://127.0.0.1:18080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Port from WALLPAPER_API_URL, else from args[0]; serves until killed. */
    public static void main(String[] args) {
        String url = System.getenv("WALLPAPER_API_URL");
        int port = url != null && !url.isEmpty() ? URI.create(url).getPort() : -1;
        if (port < 0 && args.length > 0) {
            port = Integer.parseInt(args[0]);
        }
        if (port < 0) {
            System.err.println("usage: set WALLPAPER_API_URL=http://127.0.0.1:PORT/ or pass PORT");
            System.exit(2);
        }
        System.out.println(start(port).baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("/app_info")) {
                sendJson(exchange, 200, appInfo(query.get("package_name")));
            } else if (path.equals("/images")) {
                int page = Integer.parseInt(query.getOrDefault("page", "1"));
                int limit = Integer.parseInt(query.getOrDefault("limit", "25"));
                if (page < 1 || limit < 1) {
                    sendJson(exchange, 400, status(false));
                } else {
                    sendJson(exchange, 200, imagePage(page, limit));
                }
            } else if (path.equals("/search_tag")) {
                sendJson(exchange, 200, searchTag(query.getOrDefault("tag", "")));
            } else if (path.equals("/privacy_policy")) {
                sendHtml(exchange, "Privacy Policy", "This app stores your favourites and saved wallpapers on your device only.");
            } else if (path.equals("/developer")) {
                sendHtml(exchange, "Developer", "Wallpapers from the catalogue of this server.");
            } else if (path.startsWith("/files/") && path.endsWith(".jpg")) {
                String name = path.substring("/files/".length(), path.length() - ".jpg".length());
                boolean thumb = name.endsWith("_thumb");
                JsonObject image = findImage(thumb ? name.substring(0, name.length() - "_thumb".length()) : name);
                if (image == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/jpeg", jpeg(idOf(image), thumb));
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (NumberFormatException e) {
            sendJson(exchange, 400, status(false));
        }
    }

    /** {status, data}: the package's ad settings with the two links on this server. */
    private JsonObject appInfo(String packageName) {
        JsonObject settings = packageName == null ? null : apps.getAsJsonObject(packageName);
        if (settings == null) {
            return status(false);
        }
        JsonObject data = settings.deepCopy();
        if (!data.has("privacy_policy_link")) {
            data.addProperty("privacy_policy_link", baseUrl() + "privacy_policy");
        }
        if (!data.has("developer_acc_link")) {
            data.addProperty("developer_acc_link", baseUrl() + "developer");
        }
        JsonObject answer = status(true);
        answer.add("data", data);
        return answer;
    }

    /** Page number page of limit images, newest first; past the end the data is empty. */
    private JsonObject imagePage(int page, int limit) {
        int total = images.size();
        long from = (long) (page - 1) * limit;
        List<JsonObject> slice = from >= total ? new ArrayList<>()
                : images.subList((int) from, (int) Math.min(total, from + limit));
        return listAnswer(slice, page, (total + limit - 1) / limit, total);
    }

    /** The images with tag among their comma-separated tags (trimmed, any case). */
    private JsonObject searchTag(String tag) {
        String wanted = tag.trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject image : images) {
            for (String each : image.get("tag").getAsString().split(",")) {
                if (!wanted.isEmpty() && each.trim().equalsIgnoreCase(wanted)) {
                    found.add(image);
                    break;
                }
            }
        }
        return listAnswer(found, 1, found.isEmpty() ? 0 : 1, found.size());
    }

    private JsonObject listAnswer(List<JsonObject> list, int page, int totalPages, int totalImage) {
        JsonArray data = new JsonArray();
        for (JsonObject image : list) {
            JsonObject item = image.deepCopy();
            item.addProperty("image", baseUrl() + "files/" + idOf(image) + ".jpg");
            item.addProperty("thumb", baseUrl() + "files/" + idOf(image) + "_thumb.jpg");
            data.add(item);
        }
        JsonObject answer = status(!list.isEmpty());
        answer.addProperty("current_page", page);
        answer.addProperty("total_pages", totalPages);
        answer.addProperty("total_image", totalImage);
        answer.add("data", data);
        return answer;
    }

    private JsonObject findImage(String id) {
        for (JsonObject image : images) {
            if (image.get("id").getAsString().equals(id)) {
                return image;
            }
        }
        return null;
    }

    /** A portrait JPEG in one colour derived from the id; the thumb is a third of the size. */
    private static byte[] jpeg(int id, boolean thumb) throws IOException {
        int width = thumb ? 180 : 540;
        int height = thumb ? 320 : 960;
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(Color.getHSBColor((id * 0.618034f) % 1f, 0.5f, 0.85f));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", out);
        return out.toByteArray();
    }

    private static int idOf(JsonObject image) {
        return Integer.parseInt(image.get("id").getAsString());
    }

    private static JsonObject status(boolean status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private void sendJson(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange exchange, String title, String text) throws IOException {
        String html = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
