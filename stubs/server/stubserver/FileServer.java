// Stand-in for the app's real server, written for tests and local runs: the file port (13344).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * POST /upload/portrait takes a multipart/form-data file (any part name) and keeps it in memory;
 * GET of any uploaded or seeded path (stubs/files) returns its bytes with its content type.
 */
class FileServer implements HttpHandler {
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("png", "image/png");
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("gif", "image/gif");
        TYPES.put("pdf", "application/pdf");
        TYPES.put("doc", "application/msword");
        TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    }

    private final Store store;

    FileServer(Store store) {
        this.store = store;
    }

    static String extension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.equals("upload/portrait")) {
                upload(exchange);
                return;
            }
            byte[] bytes;
            synchronized (store) {
                bytes = store.fileBytes(path);
            }
            if (bytes == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = TYPES.get(extension(path));
                send(exchange, 200, type == null ? "application/octet-stream" : type, bytes);
            }
        } catch (Exception e) {
            json(exchange, Api.fail("文件处理出错：" + e));
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            json(exchange, Api.fail("不是文件上传请求"));
            return;
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "");
        int semicolon = boundary.indexOf(';');
        if (semicolon >= 0) boundary = boundary.substring(0, semicolon);
        byte[] body = Api.readAll(exchange.getRequestBody());
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // 找第一个带 filename 的部分
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("filename=\"");
            if (name >= 0) {
                String fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
                String ext = extension(fileName);
                if (ext.isEmpty()) ext = headers.contains("image/png") ? "png" : headers.contains("image/jpeg") ? "jpg" : "bin";
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
                String stored;
                synchronized (store) {
                    stored = "upload/" + store.newId() + "." + ext;
                    store.uploads.put(stored, content);
                }
                json(exchange, Api.row("success", true, "link", Store.link(Api.hostOf(exchange), stored)));
                return;
            }
            start = next + 2;
        }
        json(exchange, Api.fail("没有收到文件"));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void json(HttpExchange exchange, Map<String, Object> body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", Api.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
