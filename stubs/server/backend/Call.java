/* Backend stand-in: one request as the handlers read it (path values, query, form or JSON body,
 * uploaded files, the signed-in user). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    final String method;
    final String path;
    final Map<String, String> pathValues = new HashMap<>();
    final Map<String, String> query;
    final Map<String, String> form;
    final Map<String, byte[]> files;
    final JsonElement json;
    final String authorization;
    final Store store;

    Call(String method, String path, String rawQuery, String contentType, byte[] body, String authorization, Store store) {
        this.method = method;
        this.path = path;
        this.query = parseForm(rawQuery);
        this.authorization = authorization;
        this.store = store;
        String type = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            Multipart parts = new Multipart(contentType, body);
            form = parts.fields;
            files = parts.files;
            json = null;
        } else if (type.contains("json") || text.trim().startsWith("{") || text.trim().startsWith("[")) {
            form = new LinkedHashMap<>();
            files = new LinkedHashMap<>();
            json = text.trim().isEmpty() ? null : new JsonParser().parse(text);
        } else {
            form = parseForm(text);
            files = new LinkedHashMap<>();
            json = null;
        }
    }

    /** A value from the path, the JSON body, the form or the query, in that order ("" when absent). */
    public String get(String name) {
        if (pathValues.containsKey(name)) return pathValues.get(name);
        if (json != null && json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                    return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                }
            }
        }
        for (Map<String, String> m : List.of(form, query)) {
            for (Map.Entry<String, String> e : m.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
        }
        return "";
    }

    public int getInt(String name, int otherwise) {
        try {
            return (int) Double.parseDouble(get(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The signed-in user, or a 401 when the Authorization header carries no known token. */
    public Store.User user() {
        Store.User user = store.userByAuthorization(authorization);
        if (user == null) throw new Unauthorized();
        return user;
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return values;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    static final class Unauthorized extends RuntimeException {
    }
}
