/*
 * Holds the analytics event names and the wrappers that send them to the GrowingIO SDK. The event
 * names are string constants, grouped by page or feature, that callers pass as the event argument.
 * track is the main path: it builds a JSONObject of attributes, makes sure a user_client value of
 * Android is present, and hands the result to GrowingIO. trackAndShow and trackByStringMap both
 * funnel into track. trackWithNumber calls GrowingIO directly with a count and adds no
 * user_client.
 */
package com.eldedor.app.decor.page.helper

import androidx.collection.ArrayMap
import com.pelredex.eldedor.kit.validate.ValidateKit
import com.growingio.android.sdk.collection.GrowingIO
import org.json.JSONObject

/**
 * GIO管理类
 */
object GIO {


    /**
     * 页面资源点击
     */
    const val EVENT_DESIGN_CHANNEL_TOP_AD = "zsj_topicon_click"

    /**
     * Each constant is the literal event name GrowingIO receives, so changing a value splits
     * reporting between the old name and the new one.
     */
    const val EVENT_DESIGN_CHANNEL_RECOMMEND = "zsj_recommend_click"

    const val EVENT_DESIGN_BANNER_CLICK = "design_banner_click"

    const val EVENT_DESIGN_LOCATION_CLICK = "design_resource_location_click"
    /**
     * endregion----------设计资源——————————————————————————————————————————————————————————————
     */

    /**
     * region----------收集记录有关信息
     */
    const val EVENT_CONTENT_TAG_FILTER_CLICK = "inspiration_screening_click"

    /**
     * 详情页顶部标签
     */
    const val EVENT_ARTICLE_DETAIL_TAGS_CLICK = "inspiration_article_detail_tags_click"
    /**
     * The article and picture detail pages report tag taps under separate event names.
     */
    const val EVENT_PICTURE_DETAIL_TAGS_CLICK = "inspiration_picture_detail_tags_click"
    const val EVENT_PERSONAL_DISPLAY_PAGE_CLICK = "personal_display_page_tags_click"
    const val EVENT_TAG_RESULT_TAB_CLICK = "tab_results_page_click"

    /**
     *地图启动
     */
    const val DECORATION_COMPANY_CLICK = "decoration_company_click"
    const val DECORATION_ADVERTISEMENT_CLICK = "decoration_advertisement_click"
    /***
     * endregion-----------------收集记录有关信息
     */

    /**
     * region---------购物笔记
     * 增加文章分类统计事件
     */
    const val EVENT_ARTICLE_SHOW = "article_categories_show"


    /**
     * region---------初次启动引导闪屏
     */
    const val EVENT_GUIDANCE_REGISTER = "guide_reg_click"
    const val EVENT_GUIDANCE_LOGIN = "guide_login_click"
    const val EVENT_GUIDANCE_SKIP = "guide_go_on_click"
    /**
     * endregion-------初次启动引导闪屏
     */

    /**
     * region---------积分商城
     */
    const val EVENT_MALL_CLICK = "renovation_click"
    const val INTEGRATION_BANNER_CLICK = "integration_banner_click"
    const val INTEGRATION_BRAND_DAY_CLICK = "integration_brand_day_click"
    const val INTEGRATION_COMMODITY_SCREEN_SHOWS = "integration_commodity_screen_shows"
    const val EVENT_INTEGRATION_COMMODITY_CLICK = "integration_commodity_click"
    const val INTEGRATION_BRAND_COMMODITY_CLICK = "integration_brand_commodity_click"
    const val EVENT_WARE_SHOW_COUNT = "ware_detail_show_count"
    const val EVENT_PIN_WARE_DETAIL = "new_ware_detail_show_count"
    /**
     * endregion-------积分商城
     */

    /**
     * region---------登录
     */
    //新人认证
    const val EVENT_NEW_LOGIN_CLICK = "newlogin_click"
    //可在线找设计师弹窗触点
    const val EVENT_LOGIN_CLICK = "login_click"
    //用户停留时长
    const val EVENT_LOGIN_DURATION = "login_residence_time"
    /**
     * endregion---------登录
     */


    /**
     * 首页漂浮按钮曝光次数
     */
    const val EVENT_TOUCHOFF_POP_UP_SHOW = "touchoff_pop_up_show"
    const val EVENT_TOUCHOFF_POP_UP_CLOSE = "touchoff_pop_up_close"
    const val EVENT_NEW_USER_POPUP_SHOW = "popup_show"
    const val EVENT_NEW_USER_POPUP_CLICK = "popup_click"
    const val EVENT_NEW_USER_POPUP_CLOSE = "popup_close"


    /**
     * region--------截屏
     */
    const val EVENT_SCREEN_SHOT = "screenshot_click"
    /**
     * endregion--------截屏
     */


    /**
     * 页面停留时长
     */
    const val EVENT_APP_PAGE_RESIDENCE_TIME = "app_page_residence_time"


    /**
     * 设计湮灭平台， 策略中心数据统计
     * 首页
     * 详情页
     */
    const val EVENT_STRATEGY_EVALUATION_OF_GOOD_CLICK = "strategy_evaluation_of_good_click"
    const val EVENT_STRATEGY_EVALUATION_CONTENT_CLICK = "strategy_evaluation_content_click"
    const val EVENT_STRATEGY_INSPIRATION_CLICK = "strategy_inspiration_click"
    const val EVENT_STRATEGY_CASE_CLICK = "strategy_case_click"
    const val EVENT_STRATEGY_ACTIVITY_TOPIC_CLICK = "strategy_activity_topic_click"
    /**
     * endregion---------策略中心
     */

    /**
     * 首页
     */
    const val EVENT_NEW_HOMEPAGE_CLICK = "new_homepage_click"

    const val EVENT_HOMEPAGE_DURATION = "homepage_residence_time"

    const val EVENT_HOMEPAGE_PRODUCT_CLICK = "homepage_product_click"

    const val EVENT_HOME_CONTENT_LIST_SHOW = "ceiling_area_show"

    /**
     * 每日一品
     */
    const val EVENT_EVERYBODY_WATCH_CLICK = "everybody_is_watch_click"

    /**
     * 微信push事件
     */
    const val EVENT_PUSH_MESSAGE_CLICK = "push_click"

    //一级标签点击
    const val EVENT_FIRST_LABEL_CLICK = "article_pictures_firstlevel_label_click"
    //二级标签点击
    const val EVENT_SECOND_LABEL_CLICK = "article_pictures_secondlevel_label_click"

    /**
     * 风格测试
     * 1 曝光率
     * 2 风格海报生成量
     * 3 滑动量 (风格图片)
     */
    const val EVENT_STYLE_TEST_HOMEPAGE_SHOW = "style_test_homepage_show"
    const val EVENT_STYLE_TEST_FINALPAGE_SHOW = "style_test_finalpage_show"
    const val EVENT_STYLE_TEST_FINALPAGE_POSTER_LOAD = "style_test_finalpage_poster_load"
    const val EVENT_STYLE_TEST_PICTURE_SLIDE = "style_test_picture_slide"

    /**
     * 购物灵感 装修阶段点击量
     */
    const val EVENT_INSPIRATION_DECORATION_STATE_CLICK = "inspiration_decoration_stage_click"
    /**
     * 新购物灵感 装修阶段点击量
     */
    const val EVENT_NEW_INSPIRATION_STAGE_CLICK = "new_inspiration_decoration_stage_click"

    const val EVENT_INSPIRATION_CLICK = "inspiration_click"

    //个人中心 用户tab点击
    const val EVENT_PERSONAL_TAB_CLICK = "personal_tab_click"


    /**
     * 攻略页面事件
     */
    const val EVENT_RECOMMENDED_PAGE_CLICK = "recommended_page_click"
    const val EVENT_RECOMMENDED_ARTICLE_CLICK = "map_recommended_articles_click"
    const val EVENT_RECOMMENDED_BLOGGER_PAG = "recommended_blogger_page_click"
    const val EVENT_RECOMMENDED_SCREEN_RESIDENCE_TIME = "recommend_screen_residence_time"

    /**
     * 关注首页
     */
    const val EVENT_FOLLOW_CLICK = "attention_click"


    /**
     * 注册赠礼发送次数
     * 未注册访问赠送优惠券点击
     */
    const val EVENT_REGISTER_GIFT_PUSH = "new_package_push"

    const val EVENT_REGISTER_GIFT_PUSH_CLICK = "new_package_push_click"

    /**
     * 数据传送
     *
     * @param event
     * @param variables
     */
    @JvmStatic
    fun track(event: String, variables: MutableMap<String, Any>) {
        // When ValidateKit reports the map as empty, a fresh map holding only user_client is sent
        // instead. For example, track("push_click", mutableMapOf()) sends
        // {"user_client":"Android"}.
        val videsObject: JSONObject = if (ValidateKit.assertEmpty(variables)) {
            // An anonymous ArrayMap subclass whose init block puts in the single entry before
            // JSONObject copies it.
            JSONObject(object : ArrayMap<String, Any>() {
                init {
                    put("user_client", "Android")
                }
            })
        } else {
            // This writes into the caller's own map, so the map still contains user_client after
            // the call. A value the caller supplied, such as "iOS", is kept and not overwritten.
            if (variables["user_client"] == null) {
                variables["user_client"] = "Android"
            }
            JSONObject(variables)
        }
        // Sent through the shared GrowingIO instance, with the event name passed unchanged.
        GrowingIO.getInstance().track(event, videsObject)
    }

    /**
     * 数据传送
     *
     * @param event
     * @param variables
     */
    @JvmStatic
    fun trackAndShow(action: String, pairs: MutableMap<String, Any>) {
        // TODO 外加GIO显示
        track(action, pairs)
    }

    /**
     * Unlike track, this passes the map through unchanged, so no user_client attribute is added,
     * and it sends the numeric value along with the event.
     */
    @JvmStatic
    fun trackWithNumber(event: String, number: Int, variables: Map<String, Any>) {
        GrowingIO.getInstance().track(event, number, JSONObject(variables))
    }

    /**
     * track for callers holding a map of strings.
     */
    @JvmStatic
    fun trackByStringMap(event: String, variables: Map<String, String>) {
        // Copies the entries into a new HashMap, which widens the values to Any. track then adds
        // user_client to that copy, not to the caller's read-only map.
        track(event, HashMap<String, Any>(variables))
    }

}
