// Stand-in backend (not the real server): the endpoints of the app's InboxService, answered from
// data/inbox.json.
package stubs.server;

final class InboxHandler extends Area {

    InboxHandler() {
        super("inbox");
    }

    @Override
    void routes() {
        on("profile/inbox/system/query", content("getSystemInbox")); // getSystemInbox
        on("profile/inbox/activity/query", paged("getEventInbox", "page")); // getEventInbox
        on("inbox/home/checkUnicast", done()); // checkUnicast
        on("profile/inbox/home/query", content("getUnreadNotificationCount")); // getUnreadNotificationCount
    }
}
