// Stand-in backend (not the real server): the endpoints of the app's CollectionService and CollectionApi, answered from
// data/collection.json.
package stubs.server;

final class CollectionHandler extends Area {

    CollectionHandler() {
        super("collection");
    }

    @Override
    void routes() {
        on("profile/collection/collection/collection-list", content("getCollectionSummary")); // getCollectionSummary
        on("api/CancelCollection", done()); // cancelCollect, cancelCollectRealCase, cancelCollection, deleteCollectionItem
        on("api/AddCollection", content("getCollectRecommendDetail")); // addCollection, addPinWareCollection, addWareCollect, articleAddCollect, cancelWareCollect, collectRealCase, getCollectMeiTuSingle, getCollectRecommendDetail
        on("profile/collection/collection/new-collection-list", content("getNewCollectionSummary")); // getNewCollectionSummary
        on("profile/collection/collection/old-collection-list", content("getOldCollection")); // getOldCollection
        on("api/GetCollection", content("getCommonCollection")); // getCollectionList, getCommonCollection, getJingYanCollection, getPinWareCollection
        on("home/user-collection/get-user-collect", content("fetchCollectionImageList")); // fetchCollectionArticleList, fetchCollectionImageList
    }
}
