// Stand-in backend (not the real server): the endpoints of the app's ScheduleService, answered from
// data/schedule.json; memos and to-do states are kept per user in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ScheduleHandler extends Area {

    ScheduleHandler() {
        super("schedule");
    }

    @Override
    void routes() {
        on("schedule", r -> { // getScheduleList: each row's to-dos done (by a signed-in user), each section's rows done, the share of all done
            JsonObject list = data("getScheduleList").getAsJsonObject();
            int todos = 0;
            int done = 0;
            for (JsonElement section : list.getAsJsonArray("item")) {
                int rowsDone = 0;
                for (JsonElement row : section.getAsJsonObject().getAsJsonArray("item_list")) {
                    JsonObject item = row.getAsJsonObject();
                    int finished = 0;
                    for (JsonObject todo : r.userOrNull() == null ? new java.util.ArrayList<JsonObject>() : mine(r, "todo")) {
                        if (todo.get("category_id").getAsString().equals(item.get("index_id").getAsString()) && todo.get("status").getAsInt() == 2) { // 2: done (1 ignored)
                            finished++;
                        }
                    }
                    with(item, "finish_num", finished);
                    rowsDone += finished == item.get("item_num").getAsInt() ? 1 : 0;
                    todos += item.get("item_num").getAsInt();
                    done += finished;
                }
                with(section.getAsJsonObject(), "finish_num", rowsDone);
            }
            return with(list, "percent", todos == 0 ? 0 : done * 100 / todos);
        });
        on("schedule/DetailList", r -> { // getScheduleTodoList: without a login, no one's states or memos
            JsonObject list = data("getScheduleTodoList").getAsJsonObject();
            JsonArray memos = new JsonArray();
            if (r.userOrNull() == null) {
                list.getAsJsonArray("todo_list").forEach(todo -> with(todo.getAsJsonObject(), "catid", r.intParam("category_id", 1)));
                return with(list, "memo_list", memos);
            }
            for (JsonElement todo : list.getAsJsonArray("todo_list")) {
                JsonObject node = todo.getAsJsonObject();
                with(node, "catid", r.intParam("category_id", 1));
                for (JsonObject done : mine(r, "todo")) {
                    if (done.get("category_id").getAsString().equals(node.get("catid").getAsString())
                            && done.get("node_id").getAsString().equals(node.get("id").getAsString())) {
                        with(node, "status", done.get("status").getAsInt());
                    }
                }
            }
            // The memos written on this schedule row (the row's id is the memo's node_id).
            for (JsonObject memo : mine(r, "memo")) {
                if (memo.get("node_id").getAsString().equals(r.param("category_id", ""))) {
                    memos.add(memo);
                }
            }
            return with(list, "memo_list", memos);
        });
        on("schedule/Operation", r -> { // handleTodo
            setStatus(r, r.param("node_id", ""), r.intParam("status", 1));
            return new JsonObject();
        });
        on("schedule/IndexDisposable", r -> { // aKeyComplete
            for (JsonElement todo : data("getScheduleTodoList").getAsJsonObject().getAsJsonArray("todo_list")) {
                setStatus(r, todo.getAsJsonObject().get("id").getAsString(), 2);
            }
            return new JsonObject();
        });
        on("schedule/AddMemo", r -> { // submitMemo
            List<JsonObject> memos = mine(r, "memo");
            JsonObject memo = memos.stream().filter(m -> m.get("id").getAsString().equals(r.param("id")))
                    .findFirst().orElseGet(() -> {
                        JsonObject created = record(r);
                        with(created, "images", new JsonArray());
                        memos.add(created);
                        return created;
                    });
            for (String name : new String[]{"item_name", "node_name", "node_id", "note"}) {
                with(memo, name, r.param(name, ""));
            }
            with(memo, "add_time", LocalDate.now().toString());
            return new JsonObject();
        });
        on("schedule/GetMemoList", r -> { // getAllMemo
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement memo : array(mine(r, "memo"))) {
                groups.computeIfAbsent(memo.getAsJsonObject().get("item_name").getAsString(), k -> new JsonArray()).add(memo);
            }
            JsonArray list = new JsonArray();
            groups.forEach((name, items) -> list.add(with(with(new JsonObject(), "item_name", name), "items", items)));
            return with(new JsonObject(), "memo_list", list);
        });
        on("schedule/DeleteMemo", r -> { // deleteMemo
            mine(r, "memo").removeIf(m -> m.get("id").getAsString().equals(r.param("id")));
            return new JsonObject();
        });
    }

    private void setStatus(Req r, String nodeId, int status) {
        List<JsonObject> todos = mine(r, "todo");
        String category = r.param("category_id", "1");
        todos.removeIf(t -> t.get("category_id").getAsString().equals(category) && t.get("node_id").getAsString().equals(nodeId));
        JsonObject todo = with(new JsonObject(), "category_id", category);
        with(todo, "node_id", nodeId);
        // 3 (cancel) takes a done or ignored to-do back to untouched (0).
        todos.add(with(todo, "status", status == 3 ? 0 : status));
    }
}
