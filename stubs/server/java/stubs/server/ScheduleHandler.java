// Stand-in backend (not the real server): the endpoints of the app's ScheduleService, answered from
// data/schedule.json.
package stubs.server;

final class ScheduleHandler extends Area {

    ScheduleHandler() {
        super("schedule");
    }

    @Override
    void routes() {
        on("schedule", content("getScheduleList")); // getScheduleList
        on("schedule/Operation", done()); // handleTodo
        on("schedule/DetailList", content("getScheduleTodoList")); // getScheduleTodoList
        on("schedule/AddMemo", done()); // submitMemo
        on("schedule/GetMemoList", content("getAllMemo")); // getAllMemo
        on("schedule/DeleteMemo", done()); // deleteMemo
        on("schedule/IndexDisposable", done()); // aKeyComplete
    }
}
