// Stand-in backend (not the real server): the content read from stubs/server/data/<area>.json and
// what the app has posted since start (users, sessions, sent codes, saved records), in memory.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {
    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** A newer release of the app published by a test (its version), or null. */
    volatile String release;
    private final Map<String, List<JsonObject>> records = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final String baseUrl;
    private final Path dataDir;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        this.dataDir = findDataDir();
    }

    String baseUrl() {
        return baseUrl;
    }

    int nextId() {
        return ids.incrementAndGet();
    }

    /** A fresh copy of one entry of data/<area>.json, image links pointing at this server. */
    JsonElement data(String area, String key) {
        JsonElement value = files.computeIfAbsent(area, this::load).get(key);
        if (value == null) {
            throw new IllegalStateException("no entry " + key + " in data/" + area + ".json");
        }
        return value.deepCopy();
    }

    /** The file at this path under data (img/...), or null if there is none. */
    Path file(String path) {
        Path file = dataDir.resolve(path);
        return Files.isRegularFile(file) ? file : null;
    }

    /** Saved records of one kind, for one owner (a user id, or a device). */
    List<JsonObject> records(String kind, String owner) {
        return records.computeIfAbsent(kind + "/" + owner, k -> new ArrayList<>());
    }

    private JsonObject load(String area) {
        try {
            String text = new String(Files.readAllBytes(dataDir.resolve(area + ".json")), StandardCharsets.UTF_8);
            return JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** -Dstubs.server.data, else stubs/server/data above the working or the class directory. */
    private static Path findDataDir() {
        String property = System.getProperty("stubs.server.data");
        if (property != null) {
            return Paths.get(property);
        }
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException | RuntimeException ignored) {
            // the working directory is searched anyway
        }
        for (Path start : starts) {
            for (Path dir = start; dir != null; dir = dir.getParent()) {
                Path candidate = dir.resolve("stubs/server/data");
                if (Files.isDirectory(candidate)) {
                    return candidate;
                }
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubs.server.data");
    }
}
