// Replacement for the app's web service (its hosts can't be reached from here): a small HTTP
// server on 127.0.0.1 that answers the form POSTs of Base_url_service (/BSCAPPCONTENT.asmx/<method>)
// and Base_url_Career (/api/<name>.php) with bare JSON in the shapes the screens parse. Its state is
// seeded from data.json, kept in memory and changed by the requests. Each group class (Accounts,
// Tests, ...) registers its methods here.
package host.webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebService {

    /** One web-service method: takes the form fields, answers a JSONArray or JSONObject (or PNG bytes). */
    public interface Method {
        Object answer(Map<String, String> form) throws JSONException;
    }

    public static final String ASMX = "/BSCAPPCONTENT.asmx/";
    public static final String API = "/api/";

    /** The state: one JSON object whose members are the tables (arrays of row objects). */
    public final JSONObject data;
    private final Map<String, Method> methods = new HashMap<>();
    /** Content types of the paths registered by file(...); the others answer JSON. */
    private final Map<String, String> types = new HashMap<>();
    private HttpServer server;

    public WebService(JSONObject data) {
        this.data = data;
        // each group of methods registers itself; a new group adds one line here
        Accounts.register(this);
        Tests.register(this);
        Home.register(this);
        HelpDesk.register(this);
        Classroom.register(this);
        Shop.register(this);
        Objective.register(this);
        Cart.register(this);
        Reading.register(this);
        Admin.register(this);
        Written.register(this);
    }

    /** Seeds from the file named by pracdemia.webservice.data (default: the data.json beside this file). */
    public static WebService fromDataFile() throws IOException, JSONException {
        String path = System.getProperty("pracdemia.webservice.data", "stubs/host/webservice/data.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new WebService(new JSONObject(text));
    }

    /** Registers a method of Base_url_service, e.g. asmx("loginstud", ...). */
    public void asmx(String name, Method method) {
        methods.put(ASMX + name, method);
    }

    /** Registers a page of Base_url_Career, e.g. api("get_recent_post.php", ...). */
    public void api(String file, Method method) {
        methods.put(API + file, method);
    }

    /** Registers a file at a path of its own, answered as text of the given type (a page, a text-only PDF). */
    public void file(String path, String type, Method method) {
        methods.put(path, method);
        types.put(path, type);
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts answering. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address the app's setting pracdemia.webservice takes, e.g. http://127.0.0.1:8765 */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Method method = methods.get(path);
        int status;
        String body;
        byte[] bytes = null;
        if (method == null) {
            status = 404;
            body = "No such method: " + path;
        } else {
            Map<String, String> form = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), form);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), form);
            try {
                Object answer;
                synchronized (this) {
                    answer = method.answer(form);
                }
                // a file's bytes (audio, a PNG image) go out as they are
                if (answer instanceof byte[]) {
                    bytes = (byte[]) answer;
                }
                body = String.valueOf(answer);
                status = 200;
            } catch (Exception e) {
                status = 500;
                body = "Error in " + path + ": " + e;
            }
        }
        exchange.getResponseHeaders().set("Content-Type",
                (status == 200 ? types.getOrDefault(path, bytes == null ? "application/json" : "image/png")
                        : "text/plain") + "; charset=utf-8");
        if (bytes == null) {
            bytes = body.getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // ---- helpers for the method groups ----

    /** A form field, or "" when it was not sent. */
    public static String field(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value.trim();
    }

    /** The table of that name (created empty when the data file has none). */
    public JSONArray table(String name) throws JSONException {
        JSONArray table = data.optJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            data.put(name, table);
        }
        return table;
    }

    /** The rows of a table whose key equals value (all rows when key is null). */
    public List<JSONObject> where(String table, String key, String value) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = table(table);
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (key == null || row.optString(key).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row of a table whose key equals value, or null. */
    public JSONObject find(String table, String key, String value) throws JSONException {
        List<JSONObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Next id after the largest in the column, keeping its prefix and width: Y0000002 -> Y0000003. */
    public String nextId(String table, String key) throws JSONException {
        String prefix = "";
        int width = 1;
        long max = 0;
        for (JSONObject row : where(table, null, null)) {
            String id = row.optString(key);
            int digits = id.length();
            while (digits > 0 && Character.isDigit(id.charAt(digits - 1))) {
                digits--;
            }
            if (digits == id.length()) {
                continue;
            }
            long n = Long.parseLong(id.substring(digits));
            if (n >= max) {
                max = n;
                prefix = id.substring(0, digits);
                width = id.length() - digits;
            }
        }
        return prefix + String.format("%0" + width + "d", max + 1);
    }

    /** Today as yyyy-MM-dd, the date format of the data file. */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A "std array" row: error "false", message, result; the caller adds the row's own keys. */
    public static JSONObject row(String message, String result) throws JSONException {
        JSONObject row = new JSONObject();
        row.put("error", "false");
        row.put("message", message);
        row.put("result", result);
        return row;
    }

    /** The answer of a refused request: one row with error "true"; screens show message/result. */
    public static JSONArray error(String message, String result) throws JSONException {
        JSONObject row = row(message, result);
        row.put("error", "true");
        return new JSONArray().put(row);
    }

    /** Copies the named keys of a data row into an answer row (missing ones as ""). */
    public static JSONObject copy(JSONObject from, JSONObject to, String... keys) throws JSONException {
        for (String key : keys) {
            to.put(key, from.optString(key));
        }
        return to;
    }

    /** The answer of the career API: {"status": ..., "message": ..., "data": [...]}. */
    public static JSONObject career(String status, String message, JSONArray data) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    /** Starts the server (port from pracdemia.webservice.port, default 8765) and prints its address. */
    public static void main(String[] args) throws Exception {
        WebService service = fromDataFile();
        service.start(Integer.getInteger("pracdemia.webservice.port", 8765));
        System.out.println("Web service at " + service.address()
                + " (" + ASMX + "<method>, " + API + "<name>.php)");
    }
}
