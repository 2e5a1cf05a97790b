/* Backend stand-in: an answer in the shapes the app reads (the {Success, Msg, Data, DataType,
 * Errors} envelope, bare JSON, plain text, a file's bytes). */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final int status;
    final String contentType;
    final String body;
    final byte[] bytes;

    Reply(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.bytes = body.getBytes(StandardCharsets.UTF_8);
    }

    private Reply(String contentType, byte[] bytes) {
        this.status = 200;
        this.contentType = contentType;
        this.body = "";
        this.bytes = bytes;
    }

    /** A file's bytes as they are (an image, an uploaded file). */
    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(contentType, bytes);
    }

    /** Any object as bare JSON. */
    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value));
    }

    public static Reply text(Object value) {
        return new Reply(200, "text/plain; charset=utf-8", String.valueOf(value));
    }

    /** The envelope with Success true and the given data. */
    public static Reply ok(Object data) {
        return json(envelope(true, "", data));
    }

    /** The envelope with Success false and the message also listed in Errors. */
    public static Reply fail(String msg) {
        Map<String, Object> e = envelope(false, msg, null);
        e.put("Errors", Collections.singletonList(msg));
        return json(e);
    }

    static Map<String, Object> envelope(boolean success, String msg, Object data) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("Success", success);
        e.put("Msg", msg);
        e.put("Data", data);
        e.put("DataType", null);
        e.put("Errors", new ArrayList<>());
        return e;
    }
}
