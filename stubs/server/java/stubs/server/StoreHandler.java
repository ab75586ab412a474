// Stand-in backend (not the real server): the endpoints of the app's StoreService, answered from
// data/store.json.
package stubs.server;

final class StoreHandler extends Area {

    StoreHandler() {
        super("store");
    }

    @Override
    void routes() {
        on("shang/material/material-list-config", content("getBuildFilter")); // getBuildFilter
        on("shang/material/introduce", content("getBuildStoreDetail")); // getBuildStoreDetail
        on("shang/material/material-list", paged("getBuildingStore", "page")); // getBuildingStore
        on("shang/material/comment-config", content("getCommentTags")); // getCommentTags
        on("shang/material/add-comment", content("commitStoreComment")); // commitStoreComment
        on("material/CommentList", done()); // getProprietorCommentList
        on("shang/material/is-repeat-comment", done()); // isRepeatComment
        on("shang/material/is-collection", content("isCollectedStore")); // isCollectedStore
    }
}
