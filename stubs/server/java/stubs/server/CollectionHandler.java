// Stand-in backend (not the real server): the endpoints of the app's CollectionService and
// CollectionApi, plus the shared api/AddCollection, api/CancelCollection and api/GetCollection
// paths every area collects through. Collections are kept per user in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

final class CollectionHandler extends Area {
    /** Request parameter naming the collected thing, and the collection type it makes. */
    private static final String[][] KINDS = {{"pin_id", "pin"}, {"picture_id", "picture"},
            {"jingyan_id", "article"}, {"realcase_id", "realcase"}, {"provider_id", "provider"},
            {"brander_id", "brander"}, {"qingdan_id", "qingdan"}, {"topic_id", "topic"},
            {"build_id", "build"}};

    CollectionHandler() {
        super("collection");
    }

    @Override
    void routes() {
        // getCollectionSummary: each category with the count of what the user collected in it
        on("profile/collection/collection/collection-list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement category : data("getCollectionSummary").getAsJsonArray()) {
                JsonObject row = category.getAsJsonObject();
                out.add(with(row, "count", String.valueOf(collected(r, row.get("type").getAsString()).size())));
            }
            return out;
        });
        on("profile/collection/collection/new-collection-list", content("getNewCollectionSummary")); // getNewCollectionSummary
        on("profile/collection/collection/old-collection-list", content("getOldCollection")); // getOldCollection
        // addCollection, addPinWareCollection, addWareCollect, articleAddCollect, cancelWareCollect,
        // collectRealCase, getCollectMeiTuSingle, getCollectRecommendDetail
        on("api/AddCollection", r -> {
            for (String[] kind : KINDS) {
                if (r.param(kind[0]) != null) {
                    return collect(r, kind[1], r.param(kind[0]));
                }
            }
            return Reply.fail(StandInServer.FAILED, "参数错误");
        });
        // cancelCollect, cancelCollectRealCase, cancelCollection, deleteCollectionItem
        on("api/CancelCollection", r -> {
            mine(r, "collect").removeIf(c -> c.get("collection_id").getAsString().equals(r.param("collection_id")));
            for (String[] kind : KINDS) { // the older screens also cancel by what was collected
                if (r.param(kind[0]) != null) {
                    mine(r, "collect").remove(collection(r, kind[1], r.param(kind[0])));
                }
            }
            return new JsonObject();
        });
        // getCollectionList, getCommonCollection, getJingYanCollection, getPinWareCollection
        on("api/GetCollection", r -> collected(r, r.param("type", "pin")));
        // fetchCollectionArticleList, fetchCollectionImageList: the pictures and articles collected on
        // their detail pages (InspirationHandler keeps their ids) as the inspiration lists show them;
        // articles of the asked type
        on("home/user-collection/get-user-collect", r -> "2".equals(r.param("product_type"))
                ? listed(r, "picture-collect", "getImageList", null) : listed(r, "article-collect", "getArticleList", r.param("type")));
    }

    /** Collects, or for pin wares toggles, one thing; a second collect answers 8300 (duplicate, as the real case logic reads it). */
    private Object collect(Req r, String type, String id) {
        List<JsonObject> list = mine(r, "collect");
        JsonObject old = collection(r, type, id);
        JsonObject reply = new JsonObject();
        if (old != null && type.equals("pin")) {
            list.remove(old);
            with(reply, "is_collection", 0);
            return with(reply, "collection_id", old.get("collection_id"));
        } else if (old != null) {
            return Reply.fail(8300, "已收藏");
        }
        boolean own = type.equals("pin") || type.equals("picture") || type.equals("article") || type.equals("realcase")
                || type.equals("provider") || type.equals("build");
        JsonElement template = data(own ? "collected_" + type : "collected_other");
        JsonObject item = template.getAsJsonObject();
        // A 必买清单 is cancelled with the id of the list its detail page opened (the page keeps that id
        // until it collects again), so its collection carries the list's id.
        int collectionId = type.equals("qingdan") ? Integer.parseInt(id) : store.nextId();
        with(item, "collection_id", collectionId);
        with(item, type.equals("pin") ? "ware_id" : type.equals("picture") ? "pic_id"
                : type.equals("article") ? "article_id" : "id", Integer.parseInt(id));
        with(item, type + "_id", id); // as the older screens' lists read it (provider_id, build_id, topic_id)
        with(item, "type", type);
        with(item, "target_id", id);
        // The day it was collected, as the collection lists show it (yyyy-MM-dd; the 经验 list reads add_date).
        with(item, "add_time", LocalDate.now().toString());
        if (type.equals("article")) {
            with(item, "add_date", item.get("add_time"));
        }
        if (type.equals("realcase")) { // the case's own title and cover, as the case list shows them
            JsonObject listed = find(store.data("realcase", "getRealCaseList").getAsJsonArray(), "realcase_id", id);
            for (String[] field : new String[][]{{"title", "case_title"}, {"case_title", "case_title"}, {"image", "cover_img"}, {"cover_img", "cover_img"}}) {
                with(item, field[0], listed.get(field[1]));
            }
        } else if (type.equals("pin")) { // the ware's own title, price and picture, as its page shows them
            JsonObject listed = PinHandler.ownWare(store, id);
            if (listed == null) {
                return Reply.fail(StandInServer.FAILED, "商品不存在");
            }
            JsonObject ware = listed.getAsJsonObject("ware");
            with(item, "title", ware.get("title_brand").getAsString() + " " + ware.get("simple_title").getAsString());
            with(item, "price", ware.get("price"));
            with(item, "unit", ware.get("unit").getAsString().replaceFirst("^/", ""));
            with(item, "cover_img", ware.getAsJsonArray("banner_image").get(0));
            with(item, "url", listed.getAsJsonObject("share").get("link_url"));
        } else if (type.equals("picture")) { // the MeiTu picture's own title, picture and link, as its list shows them
            JsonObject picture = lookUp(store.data("meitu", "getMeiTuSingleList").getAsJsonArray(), "pic_id", id);
            if (picture == null) {
                return Reply.fail(StandInServer.FAILED, "图片不存在");
            }
            for (String field : new String[]{"original_img", "forward_title", "forward_image", "forward_url"}) {
                with(item, field, picture.get(field));
            }
        } else if (type.equals("article")) { // the experience article's own title, picture and link
            JsonObject article = lookUp(store.data("togo", "experienceArticles").getAsJsonArray(), "article_id", id);
            if (article == null) {
                return Reply.fail(StandInServer.FAILED, "文章不存在");
            }
            with(item, "title", article.get("title"));
            for (String field : new String[]{"thumb", "cover_img", "cover_image_url", "thumb_image_url"}) {
                with(item, field, article.get("thumb"));
            }
            with(item, "url", article.get("url"));
            with(item, "link_url", article.get("url"));
        } else if (type.equals("qingdan")) { // the 必买清单's own title, picture and link, as its detail page shares them
            JsonObject listed = PinHandler.recommendList(store, id);
            if (listed == null) {
                return Reply.fail(StandInServer.FAILED, "清单不存在");
            }
            JsonObject share = listed.getAsJsonObject("forward_info");
            with(item, "title", share.get("forward_title"));
            with(item, "image", share.get("forward_img"));
            with(item, "url", share.get("forward_url"));
        } else if (type.equals("topic")) { // the experience topic's own title, banner and link, as its page shows them
            JsonObject listed = lookUp(store.data("togo", "experienceTopics").getAsJsonArray(), "feature_id", id);
            if (listed == null) {
                return Reply.fail(StandInServer.FAILED, "专题不存在");
            }
            JsonObject topic = listed.getAsJsonObject("info");
            with(item, "title", topic.get("forward_title"));
            with(item, "image", topic.get("banner"));
            with(item, "cover_img", topic.get("banner"));
            with(item, "url", topic.get("forward_url"));
        } else if (type.equals("brander")) { // the store's own name, logo and link, as its detail page shows them
            JsonObject listed = lookUp(store.data("store", "getBuildStoreDetail").getAsJsonArray(), "brander_id", id);
            if (listed == null) {
                return Reply.fail(StandInServer.FAILED, "商家不存在");
            }
            JsonObject shop = listed.getAsJsonObject("BaseInfo");
            with(item, "title", shop.get("name"));
            with(item, "image", shop.get("logo"));
            with(item, "url", shop.get("forward_url"));
        } else if (type.equals("provider")) { // the decoration company's own name and logo, as its list row and detail page show them
            JsonObject company = TogoHandler.company(store, id);
            if (company == null) {
                return Reply.fail(StandInServer.FAILED, "装修公司不存在");
            }
            JsonObject info = company.getAsJsonObject("ProviderInfo");
            with(item, "short_name", info.get("short_name"));
            with(item, "logo", info.get("logo"));
        } else if (type.equals("build")) { // the building site's own name and picture, as its detail page shows them
            JsonObject listed = lookUp(store.data("togo", "buildDetails").getAsJsonArray(), "build_id", id);
            if (listed == null) {
                return Reply.fail(StandInServer.FAILED, "工地不存在");
            }
            JsonObject site = listed.getAsJsonObject("Baseinfo");
            with(item, "name", site.get("building_name"));
            with(item, "cover_img", site.get("forward_image"));
        }
        list.add(item);
        with(reply, "collection_id", collectionId);
        with(reply, "is_collection", 1);
        return with(reply, "flag", 1);
    }

    /** The rows of the inspiration lists of the ids the user collected, newest first, of the given type if one is asked. */
    private JsonArray listed(Req r, String kind, String list, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement collected : array(mine(r, kind))) {
            JsonObject row = InspirationHandler.row(store, list, collected.getAsJsonObject().get("id").getAsString());
            if (row != null && (type == null || row.get("type").getAsString().equals(type))) {
                out.add(with(row, "is_collect", true));
            }
        }
        return out;
    }

    private JsonArray collected(Req r, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement item : array(mine(r, "collect"))) {
            if (item.getAsJsonObject().get("type").getAsString().equals(type)) {
                out.add(item);
            }
        }
        return out;
    }
}
