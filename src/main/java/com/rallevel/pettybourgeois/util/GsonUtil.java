package com.rallevel.pettybourgeois.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers for the server's JSON (PascalCase keys matching the beans' public fields).
 * Parsing returns null for empty or malformed text instead of throwing; callers null-check.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * One JSON object into a bean; null for empty or malformed text.
     */
    public static <T> T parseBeanWithGson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A JSON array into an ArrayList of beans; null for empty or malformed text.
     */
    public static <T> List<T> parseBeanArrayWithGson(String json, Class<T> type) {
        try {
            JsonElement element = new JsonParser().parse(json);
            if (!element.isJsonArray()) {
                return null;
            }
            JsonArray array = element.getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement item : array) {
                list.add(GSON.fromJson(item, type));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * JSON into the given type, e.g. {@code new TypeToken<List<X>>(){}.getType()}; null for empty
     * or malformed text.
     */
    public static <T> T parseJsonToList(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Any object to JSON. Objects Gson cannot walk (e.g. an okhttp3.Response, which holds
     * streams and sockets) are written as their toString().
     */
    public static String parseJsonWithBean(Object object) {
        try {
            return GSON.toJson(object);
        } catch (RuntimeException | StackOverflowError e) {
            return String.valueOf(object);
        }
    }
}
