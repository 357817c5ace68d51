// Stand-in for the app's server (Api.API_BASE_URL) and its upload host (the Qiniu host QnUploadHelper
// posts files to, served back under /files/ for QiuniuUtil.UrlHead): HTTP, routing and main.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class ApiServer {
    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    public final Store store;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();

    private ApiServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server with empty data on 127.0.0.1; port 0 takes any free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, new Store());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base address, "http://127.0.0.1:<port>/": API, upload host; files under url() + "files/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to phone for type "1" (register) or "2" (reset). */
    public String lastCode(String phone, String type) {
        return store.lastCode(phone, type);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090, new Store());
        if (args.length > 1) server.store.load(args[1]);
        System.out.println("[server] listening on " + server.url() + " (API and upload host; files at "
                + server.url() + "files/)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
            String path = URI.create(raw).getPath(); // "app/x" and "/app/x" both arrive as /app/x
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                byte[] data = files.get(path.substring(7));
                if (data == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, data);
                }
            } else if (path.equals("/") && "POST".equals(ex.getRequestMethod())) {
                formUpload(ex, body);
            } else if (path.startsWith("/mkblk/") || path.startsWith("/bput/") || path.startsWith("/mkfile/")) {
                resumeUpload(ex, path, body);
            } else {
                Map<String, String> q = params(ex.getRequestURI().getRawQuery());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    q.putAll(params(new String(body, StandardCharsets.UTF_8)));
                }
                Map<String, Object> answer = store.call(path.substring(1), q);
                if (answer == null) {
                    json(ex, 404, Store.map("code", "404", "msg", "no such endpoint: " + path));
                } else {
                    System.out.println("[server] " + path + " -> " + answer.get("code") + " " + answer.get("msg"));
                    json(ex, 200, answer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, Store.map("code", "500", "msg", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---- upload host: Qiniu form upload (multipart POST "/" with token, key, file) and, for files
    //      over the SDK's put threshold, its v1 resumable upload (mkblk, bput, mkfile).

    private void formUpload(HttpExchange ex, byte[] body) throws Exception {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            json(ex, 400, Store.map("error", "multipart/form-data expected"));
            return;
        }
        byte[] delim = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2, next = indexOf(body, delim, start);
            if (next < 0) break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            Matcher n = NAME.matcher(headers);
            if (n.find()) {
                String name = n.group(1);
                byte[] value = new byte[next - 2 - (head + 4)];
                System.arraycopy(body, head + 4, value, 0, value.length);
                parts.put(name, value);
            }
            at = next;
        }
        // Any non-empty token passes; Qiniu checks the upload token's signature, scope and
        // deadline and answers 401 for a bad one.
        if (parts.get("token") == null || parts.get("token").length == 0) {
            json(ex, 401, Store.map("error", "token not specified"));
        } else if (parts.get("file") == null) {
            json(ex, 400, Store.map("error", "file not specified"));
        } else {
            byte[] key = parts.get("key");
            stored(ex, key == null ? null : new String(key, StandardCharsets.UTF_8), parts.get("file"));
        }
    }

    private void resumeUpload(HttpExchange ex, String path, byte[] body) throws Exception {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Any non-empty UpToken passes here, while Qiniu verifies the token and rejects an invalid
        // or expired one with 401.
        if (auth == null || !auth.startsWith("UpToken ") || auth.length() <= 8) {
            json(ex, 401, Store.map("error", "token not specified"));
            return;
        }
        // Qiniu's v1 paths carry sizes and an offset (/mkblk/<blockSize>, /bput/<ctx>/<offset>,
        // /mkfile/<fileSize>/key/<base64 key>). This stub ignores the sizes and the offset and
        // reads only the ctx and the key.
        String[] seg = path.substring(1).split("/");
        if (seg[0].equals("mkfile")) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx);
                if (block == null) {
                    json(ex, 400, Store.map("error", "invalid ctx"));
                    return;
                }
                block.writeTo(all);
            }
            String key = null;
            for (int i = 2; i + 1 < seg.length; i += 2) {
                if (seg[i].equals("key")) key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
            }
            stored(ex, key, all.toByteArray());
            return;
        }
        String ctx = seg[0].equals("mkblk") ? "ctx" + blocks.size() + "-" + System.nanoTime() : seg[1];
        ByteArrayOutputStream block = seg[0].equals("mkblk") ? new ByteArrayOutputStream() : blocks.get(ctx);
        if (block == null) {
            json(ex, 400, Store.map("error", "invalid ctx"));
            return;
        }
        block.write(body);
        blocks.put(ctx, block);
        CRC32 crc = new CRC32();
        crc.update(body);
        json(ex, 200, Store.map("ctx", ctx, "checksum", hash(body), "crc32", crc.getValue(), "offset", block.size()));
    }

    private void stored(HttpExchange ex, String key, byte[] data) throws Exception {
        String hash = hash(data);
        if (key == null) key = hash;
        files.put(key, data);
        System.out.println("[server] stored file " + key + " (" + data.length + " bytes)");
        json(ex, 200, Store.map("key", key, "hash", hash));
    }

    /**
     * This is the URL-safe Base64 of a plain SHA-1. Qiniu's returned hash is its own etag, which
     * is computed differently, so the two values are not the same for the same file.
     */
    private static String hash(byte[] data) throws Exception {
        return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void json(HttpExchange ex, int status, Object answer) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
