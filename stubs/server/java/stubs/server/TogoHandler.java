// Stand-in backend (not the real server): the endpoints of the app's ServiceJson
// (com.norvonia.togo.network), answered with empty replies; HttpMethods' decoration-experience
// endpoints, topic pages and a city's companies answered from data/togo.json; the older screens' passport (sign-in, register, reset,
// third-platform binding) kept in memory: accounts by phone number, sent codes, sessions.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;

final class TogoHandler extends Area {

    private static final SecureRandom RANDOM = new SecureRandom();

    TogoHandler() {
        super("togo");
    }

    @Override
    void routes() {
        on("provider/GetTotalApplyNum", content("serviceNumber")); // getServiceNumber, HttpMethods.getAllService
        on("provider/GetOneMinuteApply", content("oneMinuteApply")); // DecorNeedsActivity.loadOneMinuteCompany
        // CompanyDetailsActivity.loadCompanyDetails: the listed company of the id, its cases, sites, comments and designers (its tabs)
        on("provider", r -> {
            JsonObject company = company(store, r.param("id", ""));
            if (company == null) {
                return Reply.fail(StandInServer.FAILED, "装修公司不存在");
            }
            return collected(r, company, "provider", r.param("id", ""));
        });
        // HttpMethods.getAllLiveSiteDetails: a building site, its stages
        on("api/GetBuildDetail", r -> collected(r, find(data("buildDetails").getAsJsonArray(), "build_id", r.param("build_id", "")), "build", r.param("build_id", "")));
        on("region/GetProvinceCity", content("regions")); // HttpMethods.getAllProvinceCity
        on("provider/ApplyDesign", r -> { // HttpMethods.getAllDesign: one free design application per phone number
            if (!store.records("form", r.param("mobile", "")).isEmpty()) {
                return Reply.fail(StandInServer.FAILED, "该手机号已申请过");
            }
            saveForm(r);
            JsonObject reply = with(new JsonObject(), "mobile", r.param("mobile", ""));
            if (r.param("level") != null) { // OnlineQuoteActivity: a price by area and level (1 to 3), labour and materials
                int perMeter = new int[]{0, 300, 500, 800}[Integer.parseInt(r.param("level"))];
                long labour = Math.round(Double.parseDouble(r.param("size", "0")) * perMeter);
                with(reply, "labourPrice", String.valueOf(labour));
                with(reply, "materialsPrice", String.valueOf(labour * 2));
                with(reply, "halfPrice", String.valueOf(labour * 3));
            }
            return reply;
        });
        on("api/GetProviderList", r -> { // HttpMethods.getAllCompany: a city's decoration companies, none for a city without
            JsonElement companies = data("companyList").getAsJsonObject().get(r.param("city_id", ""));
            return companies == null ? new com.google.gson.JsonArray() : companies;
        });
        on("jy/index", content("experienceHomePage")); // HttpMethods.getDecorationExperienceHomePage
        on("jy/GetAttr", content("experienceCategory")); // HttpMethods.getDecorationExperienceCategory
        on("jy/GetAttrDetail", r -> { // HttpMethods.getDecorationExperienceCategoryDetail: the articles of a listed category
            for (java.util.Map.Entry<String, JsonElement> stage : data("experienceCategory").getAsJsonObject().entrySet()) {
                for (JsonElement category : stage.getValue().getAsJsonArray()) {
                    if (category.getAsJsonArray().get(1).getAsString().equals(r.param("category", ""))) {
                        com.google.gson.JsonArray articles = new com.google.gson.JsonArray();
                        for (JsonElement article : data("experienceArticles").getAsJsonArray()) {
                            if (article.getAsJsonObject().get("category").getAsString().equals(r.param("category", ""))) {
                                articles.add(article);
                            }
                        }
                        return with(data("experienceCategoryDetail").getAsJsonObject(), "articleList", articles);
                    }
                }
            }
            return Reply.fail(StandInServer.FAILED, "没有这个分类");
        });
        for (JsonElement topic : data("experienceTopics").getAsJsonArray()) { // DecorationExperienceDetailActivity.loadData
            String id = topic.getAsJsonObject().get("feature_id").getAsString();
            on("topic/jy/" + id, r -> {
                JsonObject info = find(data("experienceTopics").getAsJsonArray(), "feature_id", id).getAsJsonObject("info");
                JsonObject collected = collection(r, "topic", id);
                with(info, "is_collection", collected == null ? 0 : 1);
                with(info, "collection_id", collected == null ? "" : collected.get("collection_id").getAsString());
                return with(new JsonObject(), "info", info);
            });
        }
        on("api/GetGroupShare", content("groupShare")); // HttpMethods.getGroupUrlInfo
        on("api/GetShareInfo", r -> data("shareInfo").getAsJsonObject().get(r.param("flag", ""))); // HttpMethods.getShareInfo
        on("api/GetMyActivity", r -> { // HttpMethods.getAllMyActivity
            r.user();
            return data("myActivity");
        });
        // DecorEvaluateDetailActivity: a company comment on an order (ranks 1 to 5 and a text), then its edits
        on("user/AddComment", r -> {
            JsonObject comment = comment(r, record(r, "order_id"), "rank_design", "rank_cons", "rank_service");
            with(comment, "comment_id", comment.get("id").getAsString());
            mine(r, "togo-comment").add(comment);
            return comment;
        });
        on("user/UpdateComment", r -> {
            for (JsonObject comment : mine(r, "togo-comment")) {
                if (comment.get("comment_id").getAsString().equals(r.param("comment_id", ""))) {
                    return comment(r, comment, "rank_design", "rank_cons", "rank_service");
                }
            }
            return Reply.fail(StandInServer.FAILED, "评论不存在");
        });
        // BuildDetailActivity: a building store comment (goods and service ranks, community, style, area, text), new or edited
        on("material/AddComment", r -> {
            for (JsonObject comment : mine(r, "togo-comment")) {
                if (comment.get("comment_id").getAsString().equals(r.param("comment_id", ""))) {
                    return comment(r, comment, "rank_goods", "rank_service");
                }
            }
            JsonObject comment = comment(r, record(r, "order_id", "brander_id", "community", "housestyle", "area"), "rank_goods", "rank_service");
            with(comment, "comment_id", comment.get("id").getAsString());
            mine(r, "togo-comment").add(comment);
            return comment;
        });
        // DecorEvaluateActivity: the user's decoration orders, each with the owner's confirmed completion
        // and, once commented (user/AddComment), its comment
        on("user/Comment", r -> {
            com.google.gson.JsonArray orders = data("commentOrders").getAsJsonArray();
            for (JsonElement item : orders) {
                JsonObject order = item.getAsJsonObject();
                for (JsonObject done : mine(r, "togo-complete")) {
                    if (done.get("order_id").equals(order.get("order_id"))) {
                        with(order, "user_complete_time", done.get("user_complete_time"));
                    }
                }
                for (JsonObject comment : mine(r, "togo-comment")) {
                    if (comment.get("order_id").equals(order.get("order_id"))) {
                        comment.entrySet().forEach(e -> with(order, e.getKey(), e.getValue()));
                    }
                }
            }
            return orders;
        });
        on("user/ConfirmOrder", r -> { // DecorEvaluateActivity.confirmOrder: the owner confirms the order finished, now
            JsonObject done = record(r, "order_id");
            with(done, "user_complete_time", String.valueOf(System.currentTimeMillis() / 1000));
            mine(r, "togo-complete").add(done);
            return done;
        });
        on("user/GetUserDetail", r -> { // HttpMethods.getUserDetail: the wallet balance, the sum of the user's wallet entries
            JsonElement funds = data("funds").getAsJsonObject().get(r.user().get("mobile").getAsString());
            double amount = 0;
            for (JsonElement entry : funds == null ? new com.google.gson.JsonArray() : funds.getAsJsonArray()) {
                amount += Double.parseDouble(entry.getAsJsonObject().get("amount").getAsString());
            }
            return with(new JsonObject(), "amount", String.format("%.2f", amount));
        });
        on("user/GetConstructOrderDetail", r -> { // HttpMethods.getConstructDetails: one of the user's construction orders
            r.user();
            return find(data("constructOrders").getAsJsonArray(), "order_no", r.param("order_no", ""));
        });
        on("user/GetOrder", r -> { // HttpMethods.getOrder: the user's material orders
            r.user();
            return data("materialOrders");
        });
        on("user/GetConstructOrderList", r -> { // HttpMethods.getConsOrderList: the user's construction orders, by community
            r.user();
            return data("constructOrderGroups");
        });
        on("user/DelayPay", r -> { // HttpMethods.doDelayPay: one delay per order
            List<JsonObject> delays = store.records("togo-delay", r.user().get("user_id").getAsString() + "/" + r.param("order_no", ""));
            if (!delays.isEmpty()) {
                return Reply.fail(StandInServer.FAILED, "该订单已申请过延期付款");
            }
            delays.add(record(r, "order_no", "password"));
            return Reply.ok("延期付款申请已提交", new JsonObject());
        });
        on("user/SeparateOrder", r -> { // HttpMethods.doTakeApart
            r.user();
            return new JsonObject();
        });
        on("user/GetPayCode", r -> { // HttpMethods.getPassword: the pay code's SMS
            r.user();
            return Reply.ok("验证码已发送", new JsonObject());
        });
        on("user/PayConstructOrder", r -> { // HttpMethods.ensurePay (pay_type 1), ensureBankPay (pay_type 2: the bank's pay page)
            r.user();
            return r.intParam("pay_type", 1) == 2 ? data("bankPay") : Reply.ok("支付成功", new JsonObject());
        });
        on("region/GetOpenCity", content("openCities")); // HttpMethods.getAllCity
        on("housekeeper/GetAppointmentNumbers", r -> appointments()); // HttpMethods.getAppointmentNumber
        on("housekeeper/AddAppointmentNumber", r -> { // HttpMethods.addAppointmentNumber: one more owner reserved
            store.records("togo-butler", "all").add(new JsonObject());
            return appointments();
        });
        on("account/AddAccount", r -> { // OkhttpSendImage.sendImage: one entry in the user's account book
            mine(r, "togo-account").add(accountEntry(r, record(r)));
            return new JsonObject();
        });
        on("account/EditAccount", r -> { // OkhttpSendImage.sendImageFile: one of the user's entries changed
            for (JsonObject entry : mine(r, "togo-account")) {
                if (entry.get("id").getAsString().equals(r.param("account_id", ""))) {
                    accountEntry(r, entry);
                }
            }
            return new JsonObject();
        });
        on("account/DeleteAccount", r -> { // HttpMethods.deleteListData
            mine(r, "togo-account").removeIf(e -> e.get("id").getAsString().equals(r.param("account_id", "")));
            return new JsonObject();
        });
        on("account", this::accountBook); // HttpMethods.getAccountHomePage: the user's entries, by day and by category
        on("user/GetFunds", r -> { // HttpMethods.getFunds: the wallet entries of the user's phone number, none for others
            JsonElement funds = data("funds").getAsJsonObject().get(r.user().get("mobile").getAsString());
            return funds == null ? new com.google.gson.JsonArray() : funds;
        });
        on("api/VerifiedCode", this::sendCode); // RegisterActivity.attemptGetVerifiedCode
        on("passport/UserRegister", r -> { // HttpMethods.getRegister
            checkCode(r);
            List<JsonObject> account = accounts(r.param("mobile", ""));
            if (!account.isEmpty()) {
                return Reply.fail(StandInServer.FAILED, "该手机号已注册");
            }
            JsonObject user = data("passportUser").getAsJsonObject();
            with(user, "user_id", String.valueOf(store.nextId()));
            with(user, "mobile", r.param("mobile", ""));
            with(user, "nickname", "业主" + user.get("user_id").getAsString());
            with(user, "password", r.param("password", ""));
            CreditHandler.registered(store, user);
            account.add(user);
            return signIn(r, user);
        });
        on("passport/UserChangePwd", r -> { // HttpMethods.getForgetPassword
            checkCode(r);
            JsonObject user = account(r.param("mobile", ""));
            with(user, "password", r.param("password", ""));
            return signIn(r, user);
        });
        on("passport/UserSignIn", r -> { // HttpMethods.getLogin
            JsonObject user = account(r.param("mobile", ""));
            if (!user.get("password").getAsString().equals(r.param("password", ""))) {
                return Reply.fail(StandInServer.FAILED, "密码错误");
            }
            return signIn(r, user);
        });
        on("passport/IsUserBindThirdPlatform", r -> { // LoginActivity.attemptIsBind
            JsonObject user = bound(r.param("third_platform", ""), r.param("usid", ""));
            return user == null ? Reply.fail(2, "未绑定") : signIn(r, user);
        });
        on("passport/UserBindThirdPlatform", r -> { // HttpMethods.getLoginBindMobile
            checkCode(r);
            List<JsonObject> account = accounts(r.param("mobile", ""));
            if (account.isEmpty()) {
                JsonObject user = data("passportUser").getAsJsonObject();
                with(user, "user_id", String.valueOf(store.nextId()));
                with(user, "mobile", r.param("mobile", ""));
                with(user, "password", "");
                CreditHandler.registered(store, user);
                account.add(user);
            }
            JsonObject user = account.get(0);
            if (user.has("usid_" + r.param("third_platform", ""))) {
                return Reply.fail(2, "该帐号已绑定");
            }
            with(user, "usid_" + r.param("third_platform", ""), r.param("usid", ""));
            with(user, "nickname", r.param("nickname", user.get("nickname").getAsString()));
            with(user, "avatar", r.param("avatar", user.get("avatar").getAsString()));
            return signIn(r, user);
        });
    }

    /** A detail marked with the user's collection of it (is_collection 1 and its collection_id), else 0 and "". */
    /**
     * The decoration company provider_id as a city's company list shows it (its row of companyList:
     * name, logo, owners served, praise and score) with the rest of its detail (about, address, its
     * tabs) from "providers", or null if no list has it.
     */
    static JsonObject company(Store store, String id) {
        JsonObject row = null;
        for (java.util.Map.Entry<String, JsonElement> city : store.data("togo", "companyList").getAsJsonObject().entrySet()) {
            JsonObject listed = lookUp(city.getValue().getAsJsonArray(), "provider_id", id);
            row = listed != null ? listed : row;
        }
        JsonObject detail = row == null ? null : lookUp(store.data("togo", "providers").getAsJsonArray(), "provider_id", id);
        if (detail == null) {
            return null;
        }
        JsonObject info = detail.getAsJsonObject("ProviderInfo");
        with(info, "short_name", row.get("short_name"));
        with(info, "logo", row.get("logo"));
        with(info, "server_owners", "已服务 " + row.get("serve_owners").getAsString() + " 位业主");
        with(info, "praise", "好评率 " + row.get("praise").getAsString());
        with(info, "score", row.get("score"));
        return detail;
    }

    private static JsonObject collected(Req r, JsonObject detail, String type, String id) {
        JsonObject collected = collection(r, type, id);
        with(detail, "is_collection", collected == null ? 0 : 1);
        return with(detail, "collection_id", collected == null ? "" : collected.get("collection_id").getAsString());
    }

    /** Fills a comment from the request, refusing a rank outside 1 to 5 or an empty text. */
    private JsonObject comment(Req r, JsonObject comment, String... ranks) {
        for (String rank : ranks) {
            if (!r.param(rank, "").matches("[1-5]")) {
                throw new Reply.Failure(StandInServer.FAILED, "请为每一项打分");
            }
            with(comment, rank, r.param(rank));
        }
        if (r.param("content", "").trim().isEmpty()) {
            throw new Reply.Failure(StandInServer.FAILED, "请填写评论内容");
        }
        with(comment, "content", r.param("content"));
        return with(comment, "add_time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** The account of a phone number: a list holding it, empty before it registers. */
    private List<JsonObject> accounts(String mobile) {
        return store.records("togo-user", mobile);
    }

    private JsonObject account(String mobile) {
        List<JsonObject> account = accounts(mobile);
        if (account.isEmpty()) {
            throw new Reply.Failure(StandInServer.FAILED, "该手机号未注册");
        }
        return account.get(0);
    }

    private JsonObject bound(String platform, String usid) {
        for (JsonObject user : store.sessions.values()) {
            if (user.has("usid_" + platform) && user.get("usid_" + platform).getAsString().equals(usid)) {
                return user;
            }
        }
        return null;
    }

    /** Sends (logs) a code for the phone number; the token the app posts back with it. */
    private Object sendCode(Req r) {
        String mobile = r.param("mobile", "");
        ProfileHandler.checkPhone(mobile);
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        store.codes.put(mobile, code);
        StandInServer.log("sms code for " + mobile + ": " + code);
        return with(new JsonObject(), "token", Long.toHexString(RANDOM.nextLong()));
    }

    private void checkCode(Req r) {
        String code = store.codes.get(r.param("mobile", ""));
        if (code == null || !code.equals(r.param("verified_code"))) {
            throw new Reply.Failure(StandInServer.FAILED, "验证码错误");
        }
    }

    /** A new session: its key is the user's skey, which later requests send back. */
    private JsonObject signIn(Req r, JsonObject user) {
        String skey = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        store.sessions.values().remove(user);
        store.sessions.put(skey, user);
        with(user, "skey", skey);
        r.newToken = skey;
        JsonObject reply = user.deepCopy();
        reply.remove("password");
        return reply;
    }

    /** How many owners have reserved a decoration butler: the data file's count plus the reservations made here. */
    private JsonElement appointments() {
        return new com.google.gson.JsonPrimitive(String.valueOf(data("butlerAppointments").getAsInt()
                + store.records("togo-butler", "all").size()));
    }

    /** An account book entry from the posted form: its amount, category, time (seconds) and remark. */
    private JsonObject accountEntry(Req r, JsonObject entry) {
        with(entry, "user_id", r.user().get("user_id").getAsString());
        with(entry, "money", Float.parseFloat(r.param("money", "0")));
        with(entry, "category", r.param("category", ""));
        with(entry, "remark", r.param("remark", ""));
        long time;
        try {
            time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.param("add_time", "")).getTime() / 1000;
        } catch (java.text.ParseException e) {
            time = System.currentTimeMillis() / 1000;
        }
        with(entry, "add_time", time);
        entry.add("images", new com.google.gson.JsonArray());
        return entry;
    }

    /** The user's entries, newest first, grouped by day and by category, with the totals. */
    private Object accountBook(Req r) {
        List<JsonObject> entries = new java.util.ArrayList<>(mine(r, "togo-account"));
        entries.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(new java.util.Date());
        java.util.Map<String, com.google.gson.JsonArray> byDay = new java.util.LinkedHashMap<>();
        java.util.Map<String, com.google.gson.JsonArray> byCategory = new java.util.LinkedHashMap<>();
        float total = 0, todayTotal = 0;
        for (JsonObject e : entries) {
            String date = day.format(new java.util.Date(e.get("add_time").getAsLong() * 1000));
            byDay.computeIfAbsent(date, k -> new com.google.gson.JsonArray()).add(e);
            byCategory.computeIfAbsent(e.get("category").getAsString(), k -> new com.google.gson.JsonArray()).add(e);
            total += e.get("money").getAsFloat();
            todayTotal += date.equals(today) ? e.get("money").getAsFloat() : 0;
        }
        com.google.gson.JsonArray timeArray = new com.google.gson.JsonArray();
        byDay.forEach((date, list) -> timeArray.add(with(with(new JsonObject(), "time", date), "data", list)));
        com.google.gson.JsonArray categories = new com.google.gson.JsonArray();
        byCategory.forEach((category, list) -> {
            float sum = 0;
            for (JsonElement e : list) {
                sum += e.getAsJsonObject().get("money").getAsFloat();
            }
            categories.add(with(with(with(new JsonObject(), "category", category), "categorymoney", String.valueOf(sum)), "data", list));
        });
        JsonObject book = with(new JsonObject(), "AccountCount", String.valueOf(entries.size()));
        with(book, "TodayMoney", todayTotal);
        with(book, "TotalMoney", total);
        book.add("Category", categories);
        book.add("TimeArray", timeArray);
        return book;
    }
}
