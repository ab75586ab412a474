// Stand-in backend (not the real server): one reply envelope {"error", "message", "data"}.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Reply {
    final JsonObject json;

    private Reply(JsonObject json) {
        this.json = json;
    }

    static Reply fail(int code, String message) {
        return new Reply(StandInServer.envelope(code, message, null));
    }

    static Reply ok(String message, JsonElement data) {
        return new Reply(StandInServer.envelope(StandInServer.OK, message, data));
    }

    /** Thrown by a handler to answer with an error envelope at once. */
    static final class Failure extends RuntimeException {
        final Reply reply;

        Failure(int code, String message) {
            super(message, null, false, false);
            reply = fail(code, message);
        }
    }
}
