// Stand-in for the app's servers: the helpers that the route classes share (see StubServer).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Answers, request parts, paging, times, tokens and placeholder pictures, one copy for every route class. */
final class Answers {
    static final int PAGE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Answers() {
    }

    /** {"errcode": "0", "errmsg": errmsg}: done. */
    static Map<String, Object> ok(String errmsg) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("errcode", "0");
        a.put("errmsg", errmsg);
        return a;
    }

    static Map<String, Object> ok() {
        return ok("");
    }

    /** {"errcode": "1", "errmsg": errmsg}: refused. */
    static Map<String, Object> refused(String errmsg) {
        Map<String, Object> a = ok(errmsg);
        a.put("errcode", "1");
        return a;
    }

    /** The logged-in user's row (mocuzuid header), or null. */
    static Map<String, Object> user(Store db, Call c) {
        return c.uid().isEmpty() ? null : db.find("users", "uid", c.uid());
    }

    /** The JSON object the screens send as the form field "data". */
    static JsonObject body(Call c) {
        String data = c.param("data");
        JsonElement json = data.isEmpty() ? null : JsonParser.parseString(data);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** A value of a JSON object as text ("" when missing or null). */
    static String str(JsonObject q, String key) {
        return str(q, key, "");
    }

    /** A value of a JSON object as text (an object or array as its JSON), orElse when missing, null or empty. */
    static String str(JsonObject q, String key, String orElse) {
        JsonElement v = q.get(key);
        String text = v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
        return text.isEmpty() ? orElse : text;
    }

    /** The page number a call asks for in its "page" field, 1 when none. */
    static int page(JsonObject q) {
        return Math.max(1, Integer.parseInt(str(q, "page", "1")));
    }

    /** The number of pages of PAGE rows, at least 1. */
    static int pages(int rows) {
        return Math.max(1, (rows + PAGE - 1) / PAGE);
    }

    static <T> List<T> slice(List<T> rows, long page) {
        return slice(rows, page, PAGE);
    }

    /** The rows of a page (from 1) of the given size; none past the last page. */
    static <T> List<T> slice(List<T> rows, long page, int size) {
        int from = (int) Math.min(rows.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The rows newest first by the key: a whole number (an id, unix seconds) or a fixed-width time text. */
    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String key) {
        List<Map<String, Object>> list = new ArrayList<>(rows);
        list.sort(Comparator.comparing((Map<String, Object> r) -> text(r.get(key)).length())
                .thenComparing(r -> text(r.get(key))).reversed());
        return list;
    }

    static String text(Object value) {
        return text(value, "");
    }

    static String text(Object value, String orElse) {
        return value == null || String.valueOf(value).isEmpty() ? orElse : String.valueOf(value);
    }

    /** Unix seconds now, as text. */
    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A random token (hex). */
    static String token() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    /** A picture that has no bytes here: a plain square in a colour of its name. */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.4f, 0.9f));
        g.fillRect(0, 0, 300, 300);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
