// Stand-in backend (not the real server): the endpoints of the app's ProfileService - phone code
// and sign-in, profile edits, addresses, comments - answered from data/profile.json and memory.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's account requests from canned data in data(...) and from per-user lists in the
 * shared store. routes() binds each path to a lambda or a private helper, which patches a data
 * template with the caller's records and returns the JSON body or a Reply. Sign-in runs in a fixed
 * order: sendCode puts a six-digit code (100000 to 999999) in store.codes and checkCode compares
 * the posted captcha with it. user() then creates an account the first time a phone number or wx:
 * key is used, and login() issues a new token in store.sessions in place of the user's earlier
 * session. A wrong code, a malformed phone number or an unknown address id is thrown as
 * Reply.Failure with a message for the app. A wrong password, a second daily sign-in and an
 * incomplete gift application come back as Reply.fail instead. Each address carries duplicate
 * alias fields set by aliases(), and the first address added becomes the default.
 */
final class ProfileHandler extends Area {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] USER_FIELDS = {"nickname", "gender", "birthday", "community", "house_type",
            "house_area"};
    /** Region fields as updateCity posts them, and the user fields they set. */
    private static final String[][] REGION_FIELDS = {{"province_id", "province"}, {"city_id", "city"},
            {"district_id", "district"}};

    ProfileHandler() {
        super("profile");
    }

    @Override
    void routes() {
        on("profile/account/passport/upload-device-token", done()); // uploadDeviceToken, uploadDeviceTokenRx
        on("account/passport/untie-device-token", done()); // untieDeviceToken
        on("user/WaitingComment", r -> { // getWaitingCommentList, getWaitingEvalOrderCount
            r.user();
            JsonObject waiting = data("getWaitingCommentList").getAsJsonObject();
            // An order the user commented on (the comment paths are TogoHandler's) carries its comment.
            for (String orders : new String[]{"city_order", "crm_order"}) {
                for (JsonElement order : waiting.getAsJsonArray(orders)) {
                    for (JsonObject comment : mine(r, "togo-comment")) {
                        if (comment.get("order_id").equals(order.getAsJsonObject().get("order_id"))) {
                            comment.entrySet().forEach(e -> with(order.getAsJsonObject(), e.getKey(), e.getValue()));
                        }
                    }
                    for (JsonObject done : mine(r, "togo-complete")) { // and its completion, confirmed below
                        if (done.get("order_id").equals(order.getAsJsonObject().get("order_id"))) {
                            with(order.getAsJsonObject(), "user_complete_time", done.get("user_complete_time"));
                        }
                    }
                }
            }
            return waiting;
        });
        on("user/ConfirmCompleteTime", r -> { // confirmOrder: the owner confirms the order finished, now
            JsonObject done = record(r, "order_id");
            with(done, "user_complete_time", String.valueOf(System.currentTimeMillis() / 1000));
            mine(r, "togo-complete").add(done);
            return Reply.ok("已确认竣工", done);
        });
        on("user/UpdateComment", this::comment); // updateDecorComment
        on("user/AddComment", this::comment); // addDecorComment
        on("material/AddComment", this::comment); // addBuildComment
        on("api/Setting", this::setting); // updateAva, updateProfile, updateProfileAvatar, updateProfileInfo
        on("tgjzapp/passport/credit/daily-credit", r -> { // dailySignIn: up_count 狗粮 into the user's log, once a day
            JsonObject daily = data("dailySignIn").getAsJsonObject();
            if (!CreditHandler.earnToday(store, r.user(), daily.get("up_count").getAsInt(), "每日签到")) {
                return Reply.fail(StandInServer.FAILED, "今日已签到");
            }
            return daily;
        });
        on("account/passport/get-account-id-by-mobile", r -> with(new JsonObject(), "account_id", // getAccountId
                user(r.param("mobile", "")).get("user_id")));
        on("profile/account/register/remind", content("getRegisterCoupon")); // getRegisterCoupon
        on("profile/home/index", r -> { // getAccountIndex, getHomeIndex: a signed-in user's counts of what they collected, follow and hold (unused coupons, 狗粮 balance); a guest has none
            JsonObject index = data("getAccountIndex").getAsJsonObject();
            if (r.userOrNull() != null) {
                with(index, "collection_number", collected(r));
                with(index, "like_author_count", mine(r, "follow").size());
                with(index, "coupon_number", CouponHandler.unused(store, r.user()).size());
                with(index, "consumable_credit", CreditHandler.balance(CreditHandler.log(store, r.user())));
            } else {
                for (String count : new String[] {"collection_number", "like_author_count", "coupon_number", "consumable_credit"}) {
                    with(index, count, 0);
                }
            }
            return index;
        });
        on("profile/vip/index", r -> { // getVipType
            r.user();
            return data("getVipType");
        });
        on("profile/vip/history", r -> { // getHistoryRight
            r.user();
            return data("getHistoryRight");
        });
        on("profile/vip/gift", r -> { // getVipGift: the order's gift, status 3 once its gift was applied for
            String order = String.valueOf(r.intParam("order_id", 0));
            JsonObject gift = find(data("getVipGift").getAsJsonArray(), "order_id", order);
            return mine(r, "gift").stream().noneMatch(a -> a.get("order_id").getAsString().equals(order)) ? gift
                    : with(gift, "status", 3);
        });
        on("profile/vip/apply-gift", r -> { // applyTokenGoods
            JsonObject apply = record(r, "order_id", "issue_id", "name", "mobile", "address");
            if (r.param("name", "").trim().isEmpty() || !r.param("mobile", "").matches("1\\d{10}")
                    || r.param("address", "").trim().isEmpty()) {
                return Reply.fail(StandInServer.FAILED, "请填写正确的姓名、手机号和地址");
            }
            mine(r, "gift").add(apply);
            return new JsonObject();
        });
        on("profile/vip/scan", r -> { // getScan: the signed-in user's entry code (each holds membership 61, not signed in yet), a number listed as not applied a reminder
            JsonObject user = r.user();
            JsonObject scan = data("getScan").getAsJsonObject();
            String mobile = user.get("mobile").getAsString();
            boolean applied = !scan.remove("not_applied").getAsJsonArray().contains(new JsonPrimitive(mobile));
            JsonObject body = with(scan.remove("entry").getAsJsonObject(), "mobile", mobile);
            with(body, "user_name", user.get("nickname").getAsString());
            scan.add("body", body);
            scan.add("flag", with(new JsonObject(), "is_apply", applied ? 1 : 0));
            return scan;
        });
        on("profile/inbox/activity/popup-by-test", content("getStyleTestPop")); // getStyleTestPop
        on("dati/app-bonus/get-bonus-logs", r -> { // getMyDecorFund
            r.user();
            return data("getMyDecorFund");
        });
        on("coupons/information", r -> { // getCouponsInformation: a signed-in user's count of what they collected
            JsonObject information = data("getCouponsInformation").getAsJsonObject();
            return r.userOrNull() == null ? information : with(information, "collection_number", collected(r));
        });
        on("profile/account/register/captcha", this::sendCode); // sendSMSVerifyCode
        on("profile/account/passport/login-with-captcha", r -> { // loginWithCode
            checkCode(r);
            return login(r, user(r.param("mobile")));
        });
        on("profile/account/passport/login", r -> { // loginWithMobile
            JsonObject user = store.users.get(r.param("mobile", ""));
            JsonElement password = user == null ? null : user.get("password");
            if (password == null || !password.getAsString().equals(r.param("password"))) {
                return Reply.fail(StandInServer.FAILED, "账号或密码错误");
            }
            return login(r, user);
        });
        on("profile/account/passport/login-with-union", r -> { // loginWithWechat
            JsonObject user = user("wx:" + r.param("wx_union_id", ""));
            with(user, "wechat_union_id", r.param("wx_union_id", ""));
            with(user, "nickname", r.param("nickname", user.get("nickname").getAsString()));
            return login(r, user);
        });
        on("profile/account/register/bind-mobile", r -> { // bindWithMobile
            checkCode(r);
            JsonObject user = user(r.param("mobile"));
            with(user, "wechat_union_id", r.param("wx_union_id", ""));
            with(user, "nickname", r.param("nickname", user.get("nickname").getAsString()));
            return login(r, user);
        });
        on("profile/account/register/bind-wechat", r -> { // bindWeChat, bindWechat
            with(r.user(), "wechat_union_id", r.param("wx_union_id", ""));
            return new JsonObject();
        });
        on("profile/account/register/reset", r -> { // resetPassword
            checkCode(r);
            with(user(r.param("mobile")), "password", r.param("password", ""));
            return new JsonObject();
        });
        on("profile/account/address/get-all", r -> array(mine(r, "address"))); // getAddressList
        on("profile/account/address/add", r -> { // addAddress
            List<JsonObject> list = mine(r, "address");
            JsonObject address = record(r, "name", "mobile", "address", "province", "city", "area");
            with(address, "is_default", list.isEmpty() ? 1 : 0);
            list.add(aliases(address));
            return new JsonObject();
        });
        on("profile/account/address/edit", r -> { // editAddress
            List<JsonObject> list = mine(r, "address");
            JsonObject address = find(list, r.param("id"));
            for (String name : new String[]{"name", "mobile", "address", "province", "city", "area"}) {
                with(address, name, r.param(name, ""));
            }
            if (r.intParam("is_default", 0) == 1) {
                list.forEach(a -> with(a, "is_default", 0));
            }
            with(address, "is_default", r.intParam("is_default", 0));
            aliases(address);
            return new JsonObject();
        });
        on("profile/account/address/delete", r -> { // deleteAddress
            mine(r, "address").remove(find(mine(r, "address"), r.param("id")));
            return new JsonObject();
        });
    }

    /** How many things the user collected: through api/AddCollection, and the pictures and articles of the inspiration pages. */
    private int collected(Req r) {
        return mine(r, "collect").size() + mine(r, "picture-collect").size() + mine(r, "article-collect").size();
    }

    /** Refuses what is no phone number (eleven digits from 1), as the sign-in does. */
    static void checkPhone(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Reply.Failure(StandInServer.FAILED, "请输入正确的手机号");
        }
    }

    private Object sendCode(Req r) {
        String mobile = r.param("mobile", "");
        checkPhone(mobile);
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        store.codes.put(mobile, code);
        StandInServer.log("sms code for " + mobile + ": " + code);
        return new JsonObject();
    }

    private void checkCode(Req r) {
        String code = store.codes.get(r.param("mobile", ""));
        if (code == null || !code.equals(r.param("captcha"))) {
            throw new Reply.Failure(StandInServer.FAILED, "验证码错误");
        }
    }

    /** The user of a phone number (or wx:union id), made on first sign-in. */
    private JsonObject user(String key) {
        return store.users.computeIfAbsent(key, k -> {
            JsonObject user = data("user").getAsJsonObject();
            int id = store.nextId();
            with(user, "user_id", id);
            with(user, "mobile", k.startsWith("wx:") ? "" : k);
            with(user, "nickname", "业主" + id);
            CreditHandler.registered(store, user);
            return user;
        });
    }

    private JsonObject login(Req r, JsonObject user) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        store.sessions.values().remove(user);
        store.sessions.put(token, user);
        with(user, "token", token);
        r.newToken = token;
        JsonObject reply = user.deepCopy();
        reply.remove("password");
        with(user, "new_user", false);
        return reply;
    }

    private Object setting(Req r) {
        JsonObject user = r.user();
        if (r.files > 0) {
            with(user, "avatar_url", store.baseUrl() + "img/avatar" + store.nextId() + ".png");
            return with(new JsonObject(), "avatar", user.get("avatar_url"));
        }
        for (String name : USER_FIELDS) {
            if (r.param(name) != null) {
                with(user, name, r.param(name));
            }
        }
        for (String[] field : REGION_FIELDS) {
            if (r.param(field[0]) != null) {
                with(user, field[1], r.intParam(field[0], 0));
            }
        }
        return new JsonObject();
    }

    /** Decoration and material comments: kept per user, with the query fields sent. */
    private Object comment(Req r) {
        JsonObject comment = record(r);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            with(comment, e.getKey(), e.getValue());
        }
        with(comment, "image_count", r.files);
        mine(r, "comment").add(comment);
        return new JsonObject();
    }

    private static JsonObject aliases(JsonObject address) {
        with(address, "phone", address.get("mobile"));
        with(address, "default_status", address.get("is_default"));
        return with(address, "detail_address", address.get("address"));
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject item : list) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        throw new Reply.Failure(StandInServer.FAILED, "地址不存在");
    }
}
