// Stand-in backend (not the real server): base of the per-area handlers. Each area registers its
// paths and answers them with the shared helpers below from data/<area>.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

abstract class Area {
    /** Items per page of every paged list. */
    static final int PAGE_SIZE = 5;

    private final String name;
    private StandInServer server;
    Store store;

    Area(String name) {
        this.name = name;
    }

    final void attach(StandInServer server) {
        this.server = server;
        this.store = server.store;
        routes();
    }

    abstract void routes();

    final void on(String path, Function<Req, Object> handler) {
        server.route(path, handler);
    }

    /** A data file entry of this area. */
    JsonElement data(String key) {
        return store.data(name, key);
    }

    /** Answers with a data file entry as it is. */
    Function<Req, Object> content(String key) {
        return r -> data(key);
    }

    /** Answers with one page of a data file entry (see {@link #page}). */
    Function<Req, Object> paged(String key, String pageParam) {
        return r -> page(data(key), r.intParam(pageParam, 1));
    }

    /** Answers with the item of list entry key whose idField equals the request's idParam. */
    Function<Req, Object> detail(String key, String idParam, String idField) {
        return r -> find(data(key).getAsJsonArray(), idField, r.param(idParam, "1"));
    }

    /** Answers an action with no data of its own (an empty object, so null checks pass). */
    Function<Req, Object> done() {
        return r -> new JsonObject();
    }

    /** Same as {@link #done()} after checking the login. */
    Function<Req, Object> doneLoggedIn() {
        return r -> {
            r.user();
            return new JsonObject();
        };
    }

    /**
     * Page n (from 1) of a list: a JSON array is cut to PAGE_SIZE items; for an object, each of
     * its array fields longer than a page is cut the same way.
     */
    static JsonElement page(JsonElement all, int page) {
        if (all.isJsonArray()) {
            JsonArray out = new JsonArray();
            JsonArray items = all.getAsJsonArray();
            int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
            for (int i = from; i < Math.min(items.size(), from + PAGE_SIZE); i++) {
                out.add(items.get(i));
            }
            return out;
        }
        if (all.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : all.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() > PAGE_SIZE) {
                    e.setValue(page(e.getValue(), page));
                }
            }
        }
        return all;
    }

    /** The item whose field equals id; else the first item, given that id (any listed id opens). */
    static JsonObject find(JsonArray items, String field, String id) {
        JsonObject found = lookUp(items, field, id);
        if (found != null) {
            return found;
        }
        JsonObject first = items.get(0).getAsJsonObject();
        JsonPrimitive old = first.getAsJsonPrimitive(field);
        first.add(field, old != null && old.isNumber() ? new JsonPrimitive(Integer.parseInt(id)) : new JsonPrimitive(id));
        return first;
    }

    /** The item whose field equals id, or null if there is none. */
    static JsonObject lookUp(JsonArray items, String field, String id) {
        for (JsonElement item : items) {
            JsonElement value = item.getAsJsonObject().get(field);
            if (value != null && value.isJsonPrimitive() && value.getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A record made of the named request parameters, plus a new "id". */
    JsonObject record(Req r, String... names) {
        JsonObject out = new JsonObject();
        out.addProperty("id", store.nextId());
        for (String n : names) {
            out.addProperty(n, r.param(n, ""));
        }
        return out;
    }

    /** Records of one kind saved by the logged-in user (expired-login reply without one). */
    List<JsonObject> mine(Req r, String kind) {
        return store.records(kind, r.user().get("user_id").getAsString());
    }

    /** Saves a posted form (reservation, application) under its phone number. */
    Object saveForm(Req r) {
        JsonObject form = record(r);
        r.params.forEach((k, v) -> with(form, k, v));
        with(form, "create_time", System.currentTimeMillis() / 1000);
        store.records("form", r.param("mobile", "")).add(form);
        return new JsonObject();
    }

    /** The logged-in user's collection of one thing (see CollectionHandler), or null. */
    static JsonObject collection(Req r, String type, String id) {
        JsonObject user = r.userOrNull();
        if (user == null) {
            return null;
        }
        for (JsonObject c : r.store().records("collect", user.get("user_id").getAsString())) {
            if (c.get("type").getAsString().equals(type) && c.get("target_id").getAsString().equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The saved records as a JSON array, newest first. */
    static JsonArray array(List<JsonObject> records) {
        JsonArray out = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            out.add(records.get(i));
        }
        return out;
    }

    static JsonObject with(JsonObject target, String key, Object value) {
        if (value instanceof JsonElement) {
            target.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            target.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            target.addProperty(key, (Boolean) value);
        } else {
            target.addProperty(key, value == null ? null : value.toString());
        }
        return target;
    }
}
