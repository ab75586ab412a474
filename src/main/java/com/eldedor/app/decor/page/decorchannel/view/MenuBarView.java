/*
 * Builds a menu panel of shortcut buttons from a fixed layout. Each tap logs a Statistics event
 * and then gives a destination to ClickCallBack. Four buttons send fixed native routes, one builds
 * a native route from the gexing URL, and two open web pages from UrlBean URLs with a fixed title.
 * setCallBack must be called before any tap, setUrlBean before the last three, and showLinearMenu
 * shows or hides the third row.
 */
package com.eldedor.app.decor.page.decorchannel.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.model.ju.bean.DecorChannelBean;

/**
 * @package com.eldedor.app.decor.page.decorchannel.view
 * 整装频道菜单功能
 */
public class MenuBarView extends LinearLayout {

    /**
     * Used only for the Statistics calls.
     */
    private final Context mContext;

    /**
     * 第三行菜单功能
     */
    @BindView(R.id.layout_three_menu)
    LinearLayout layoutMenus;

    //跳转回调
    private ClickCallBack mCallBack;

    //URL跳转
    private DecorChannelBean.UrlBean mUrlBean;

    public MenuBarView(Context context) {
        super(context);
        mContext = context;
        // Added without explicit layout params, so LinearLayout's default params apply.
        View view = View.inflate(context, R.layout.item_view_decor_company_fourbtn, null);
        ButterKnife.bind(this, view);
        addView(view);

    }

    /**
     * 设置是否显示第三行菜单
     *
     * @param canShow
     */
    public void showLinearMenu(boolean canShow) {

        if (canShow) {
            layoutMenus.setVisibility(VISIBLE);
        } else {
            // GONE also removes the row's space from the layout.
            layoutMenus.setVisibility(GONE);
        }
    }

    /**
     * 设置回调
     */
    public interface ClickCallBack {
        /**
         * jumpToWeb gets a URL and a page title, and jumpToActivity gets a complete route string.
         */
        void jumpToWeb(String url, String title);

        void jumpToActivity(String url);
    }

    //设置回调接口
    public void setCallBack(ClickCallBack callBack) {

        mCallBack = callBack;
    }

    /**
     * 为菜单传递URL
     *
     * @param urlBean
     */
    public void setUrlBean(DecorChannelBean.UrlBean urlBean) {

        // Read only at tap time, so this may be set after construction as long as it is set before
        // those taps.
        mUrlBean = urlBean;
    }

    /**
     * 户型设计
     */
    @OnClick(R.id.design_apartment)
    void clickDesign() {
        Statistics.onClickEvent(mContext, "click_decor_channel_design_apartment");
        mCallBack.jumpToActivity("native://ApartDesign");
    }

    /**
     * 在线报价
     */
    @OnClick(R.id.online_quote)
    void clickOnline() {

        Statistics.onClickEvent(mContext, "click_decor_channel_online_quote");

        mCallBack.jumpToActivity("native://OnlineQuote");
    }

    /**
     * 装修公司列表
     */
    @OnClick(R.id.view_decor_company)
    void clickSupervisor() {

        Statistics.onClickEvent(mContext, "click_decor_channel_company");

        // The id view_decor_company opens the decor company list route.
        mCallBack.jumpToActivity("native://DecorCompanyList");
    }

    /**
     * 真实案例
     */
    @OnClick(R.id.real_case)
    void clickReal() {

        Statistics.onClickEvent(mContext, "click_decor_channel_realcase");
        mCallBack.jumpToActivity("native://RealCaseList");
    }

    /**
     * 个性化
     */
    @OnClick(R.id.img_decor_company_list_special)
    void clickSpecial() {

        Statistics.onClickEvent(mContext, "click_decor_channel_gexing");
        String appUrl = mUrlBean.getGexing();
        // The gexing URL is appended unchanged after linkUrl=.
        mCallBack.jumpToActivity("native://SpecialDecor?linkUrl=" + appUrl);
    }

    /**
     * 整装
     */
    @OnClick(R.id.img_decor_company_list_all)
    void clickAll() {
        Statistics.onClickEvent(mContext, "click_decor_channel_decor_all");
        String appUrl = mUrlBean.getZheng();
        // Opens the zheng URL as a web page with a fixed title.
        mCallBack.jumpToWeb(appUrl, "示例整装");
    }

    /**
     * 局部翻新
     */
    @OnClick(R.id.img_decor_company_list_part)
    void clickPart() {
        Statistics.onClickEvent(mContext, "click_decor_channel_part_renovate");
        String appUrl = mUrlBean.getFanxin();
        // Uses the fanxin URL with its own fixed title.
        mCallBack.jumpToWeb(appUrl, "局部翻新");
    }

}
