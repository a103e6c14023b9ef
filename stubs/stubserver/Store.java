// Stand-in for the app's servers: the in-memory tables of the stand-in server (see StubServer).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Tables of rows (maps), seeded from the files {"table": [ {row}, ... ]} of a folder, so that what one call writes
 * the next one reads. Values are compared as text, so 7 and "7" match.
 */
public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new TreeMap<>();
    private final File seed;
    private final Gson gson;

    Store(File seed, Gson gson) {
        this.seed = seed;
        this.gson = gson;
        reset();
    }

    /** Drops every change and reads the seed files again. */
    public synchronized void reset() {
        tables.clear();
        File[] files = seed.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no seed folder " + seed.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            Map<String, List<Map<String, Object>>> data;
            try {
                data = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, List<Map<String, Object>>>>() {
                        }.getType());
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("seed " + file + ": " + e.getMessage(), e);
            }
            for (Map.Entry<String, List<Map<String, Object>>> t : data.entrySet()) {
                for (Map<String, Object> row : t.getValue()) {
                    table(t.getKey()).add(new LinkedHashMap<>(row));
                }
            }
        }
    }

    /** The rows of a table (an empty new table if there is none); changes to the list stay. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The first row whose key has this value, or null. */
    public synchronized Map<String, Object> find(String table, String key, Object value) {
        List<Map<String, Object>> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows whose key has this value, in table order. */
    public synchronized List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(key), value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Adds a copy of the row, with an "id" one above the table's highest one if the row has none; returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, ?> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        if (copy.get("id") == null) {
            long max = 0;
            for (Map<String, Object> r : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(r.get("id"))));
                } catch (NumberFormatException notNumeric) {
                    // ids that are no numbers don't count
                }
            }
            copy.put("id", String.valueOf(max + 1));
        }
        table(table).add(copy);
        return copy;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }
}
