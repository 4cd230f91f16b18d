package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain stand-in of the app's own server (its back end is not rebuilt): it answers each request
 * from the files of the data directories it is given and logs what the app sent.
 *
 * <p>An answer to {@code METHOD /a/b?query} is the file {@code DIR/METHOD/a/b}, or
 * {@code DIR/METHOD/a/b?k=v&...} (optionally with an extension after the query), where each
 * {@code k=v} must be among the request's query or form-body parameters (or, for a JSON body, the
 * fields with a plain value, the first of each name); the file that names the
 * most parameters wins, and the first directory that holds an answer wins. A path ending in "/"
 * is {@code .../index}. The parameter that every request carries ({@code src=and}) plays no part.
 * What no file answers gets 404. In a text answer {@value #ROOT} stands for this server's root
 * URL, so that an answer can point the app at a file (image, PDF, EPUB, video) served from the
 * data directory in the same way. Each request (method, path and query, body) is appended to the
 * request log.
 *
 * <p>One server runs per JVM, on a loopback port; its directories and log are system properties
 * ({@code stand-in.dirs}, {@code stand-in.log}), read on each request, so that each test or run
 * sets its own and every class loader's copy of this class shares the one server.
 */
public final class StandInServer {

    /** The placeholder for the server's root URL ("http://127.0.0.1:PORT/") in text answers. */
    public static final String ROOT = "{{ROOT}}";

    /** A JSON body's field with a plain value (string, number, true, false): its name and value. */
    private static final Pattern JSON_FIELD =
            Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|-?[0-9.]+|true|false)");

    private static final List<String> TEXT = Arrays.asList("", ".json", ".txt", ".html", ".xml", ".m3u8", ".vtt", ".srt");

    private StandInServer() {
    }

    /**
     * Serves the given data directories from now on, with an empty request log, and points the
     * app's server settings ({@code app.server.url}, {@code app.apikey.url}) at the server, and its
     * chat setting ({@code app.chat.url}) at the chat room's ({@link ChatRoomStandIn}); both start
     * on the first call. Call it before the Application is created. Returns the root URL.
     */
    public static synchronized String serve(String log, String... dirs) throws IOException {
        String root = System.getProperty("stand-in.url");
        if (root == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stand-in-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("stand-in.url", root);
            System.setProperty("stand-in.ws", ChatRoomStandIn.start());
        }
        System.setProperty("stand-in.dirs", String.join(File.pathSeparator, dirs));
        System.setProperty("stand-in.log", log);
        File file = new File(log);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), new byte[0]);
        System.setProperty("app.server.url", root);
        System.setProperty("app.apikey.url", root.replace("127.0.0.1", "localhost"));
        System.setProperty("app.chat.url", System.getProperty("stand-in.ws"));
        return root;
    }

    /** The request log so far. */
    public static String requests() throws IOException {
        return new String(Files.readAllBytes(new File(System.getProperty("stand-in.log")).toPath()), StandardCharsets.UTF_8);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = readAll(exchange.getRequestBody());
            log(method + " " + path + (query == null ? "" : "?" + query), body);
            Map<String, String> params = params(query);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(params(new String(body, StandardCharsets.UTF_8)));
            } else if (type != null && type.startsWith("application/json")) {
                Matcher field = JSON_FIELD.matcher(new String(body, StandardCharsets.UTF_8));
                while (field.find()) {
                    params.putIfAbsent(field.group(1), field.group(3) != null ? field.group(3) : field.group(2));
                }
            }
            File answer = find(method, path, params);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = Files.readAllBytes(answer.toPath());
            String ext = extension(answer.getName());
            if (TEXT.contains(ext)) {
                bytes = new String(bytes, StandardCharsets.UTF_8)
                        .replace(ROOT, System.getProperty("stand-in.url")).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", contentType(ext, bytes));
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** The answer file: in the first directory that has one, the one naming the most parameters. */
    private static File find(String method, String path, Map<String, String> params) {
        String decoded = URLDecoder.decode(path, StandardCharsets.UTF_8);
        if (decoded.endsWith("/")) {
            decoded += "index";
        }
        if (decoded.contains("..")) {
            return null;
        }
        int slash = decoded.lastIndexOf('/');
        String name = decoded.substring(slash + 1);
        for (String dir : System.getProperty("stand-in.dirs", "").split(File.pathSeparator)) {
            if (dir.isEmpty()) {
                continue;
            }
            File[] files = new File(dir, method + decoded.substring(0, slash)).listFiles();
            File best = null;
            int bestCount = -1;
            for (File file : files == null ? new File[0] : files) {
                int count = matches(file.getName(), name, params);
                if (file.isFile() && count > bestCount) {
                    best = file;
                    bestCount = count;
                }
            }
            if (best != null) {
                return best;
            }
        }
        return null;
    }

    /** How many parameters the file name names, when it answers the name; else -1. */
    private static int matches(String file, String name, Map<String, String> params) {
        if (!file.startsWith(name)) {
            return -1;
        }
        String rest = file.substring(name.length());
        if (rest.isEmpty() || (rest.startsWith(".") && rest.indexOf('.', 1) < 0 && !rest.contains("?"))) {
            return 0;
        }
        if (!rest.startsWith("?")) {
            return -1;
        }
        String query = rest.substring(1);
        String ext = extension(query);
        if (!ext.isEmpty() && TEXT.contains(ext)) {
            query = query.substring(0, query.length() - ext.length());
        }
        Map<String, String> wanted = params(query);
        for (Map.Entry<String, String> e : wanted.entrySet()) {
            if (!e.getValue().equals(params.get(e.getKey()))) {
                return -1;
            }
        }
        return wanted.size();
    }

    private static Map<String, String> params(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        if (query == null) {
            return out;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            if (!key.equals("src")) {
                out.put(key, kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return out;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 || name.indexOf('/', dot) >= 0 ? "" : name.substring(dot).toLowerCase();
    }

    private static String contentType(String ext, byte[] bytes) {
        switch (ext) {
            case ".png": return "image/png";
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".pdf": return "application/pdf";
            case ".epub": return "application/epub+zip";
            case ".mp4": return "video/mp4";
            case ".mp3": return "audio/mpeg";
            case ".zip": return "application/zip";
            case ".html": return "text/html; charset=utf-8";
            case ".txt": return "text/plain; charset=utf-8";
            case ".m3u8": return "application/vnd.apple.mpegurl";
            default:
                String start = new String(bytes, 0, Math.min(bytes.length, 1), StandardCharsets.UTF_8);
                return start.equals("{") || start.equals("[") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Appends a request to the log: its line, then its body (text as sent, binary parts summed up). */
    static synchronized void log(String line, byte[] body) throws IOException {
        StringBuilder entry = new StringBuilder(line).append('\n');
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            StringBuilder shown = new StringBuilder();
            for (String part : text.split("\n", -1)) {
                long binary = part.chars().filter(c -> c < 9 || (c > 13 && c < 32) || c > 126).count();
                shown.append(binary > 8 ? "[" + part.length() + " bytes]" : part.replace("\r", "")).append('\n');
            }
            String out = new String(shown.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            for (String part : out.split("\n")) {
                entry.append("  ").append(part).append('\n');
            }
        }
        Files.write(new File(System.getProperty("stand-in.log")).toPath(), entry.toString().getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        System.setProperty("stand-in.count", String.valueOf(Long.parseLong(System.getProperty("stand-in.count", "0")) + 1));
    }

    /** How many requests the server has had since it started. */
    public static long count() {
        return Long.parseLong(System.getProperty("stand-in.count", "0"));
    }
}
