/*
 * Shows the About screen. onCreate inflates the layout, binds views, drawables and strings through
 * ButterKnife, then fills the three rows with icons and labels. The WeChat row opens a popup whose
 * confirm callback copies an account name to the clipboard and opens WeChat if it is installed.
 * The website row opens a browser on a URL built from a stored city letter. Page analytics are
 * started and ended in onResume and onPause.
 */
package com.norvonia.togo;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.norvonia.togo.util.AppUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.widget.AboutLayout;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.WeChatPopupWindow;
import com.norvonia.togo.widget.toast.TextToast;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends AppCompatActivity implements WeChatPopupWindow.OnPopupClickListener {
    private Unbinder unbinder;

    @BindView(R.id.ac_about_view_container)
    View viewContainer;
    @BindView(R.id.toolbar)
    TogoToolbar toolbar;
    @BindView(R.id.ac_about_view_company_name)
    AboutLayout viewCompany;
    @BindView(R.id.ac_about_view_we_chat)
    AboutLayout viewWeChat;
    @BindView(R.id.ac_about_view_website)
    AboutLayout viewWebSize;

    @BindDrawable(R.drawable.ic_eldedor) Drawable drawableEldedor;
    @BindDrawable(R.drawable.ic_wechat) Drawable drawableWechat;
    @BindDrawable(R.drawable.ic_link) Drawable drawableLink;

    @BindString(R.string.ac_about_title) String strTitle;
    @BindString(R.string.ac_about_company) String strCompany;
    @BindString(R.string.ac_about_wechat) String strWeChat;
    @BindString(R.string.ac_about_website) String strWebSite;
    @BindString(R.string.str_app_not_install) String strAppNotInstall;

    private WeChatPopupWindow popup;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView so the views exist, and must precede init, which
        // reads the bound fields and drawables.
        unbinder = ButterKnife.bind(this);
        init();
        initListener();
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override public void onLeft1Click() {
                finish();
            }
        });
    }

    private void init() {
        // The popup is built once per activity, anchored to the container view, with this activity
        // passed as its click listener.
        popup = new WeChatPopupWindow(this, viewContainer, this);
        viewCompany.setLeftImageDrawable(drawableEldedor);
        viewCompany.setLeftText(strCompany);

        viewWeChat.setLeftImageDrawable(drawableWechat);
        viewWeChat.setLeftText(strWeChat);

        viewWebSize.setLeftImageDrawable(drawableLink);
        viewWebSize.setLeftText(strWebSite);
    }

    @OnClick(R.id.ac_about_view_we_chat) public void onWechatClick() {
        popup.switchPopup(true);
    }

    @OnClick(R.id.ac_about_view_website) public void onWebsiteClick() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The stored city letter becomes the URL path, so a stored "sh" gives a path of "/sh"; if
        // nothing is stored, "hz" is used.
        String  city_letter  = (String) SP.get(this,"CITY_FIRST_LETTER","hz");
        Uri content_url = Uri.parse("http://m.company.example/"+city_letter);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Releases the view references that binding set, once the activity is being destroyed.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause, so each visible period is
        // counted once.
        MobclickAgent.onPageStart("关于页面"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于页面");
        MobclickAgent.onPause(this);
    }

    @Override public void onConfirmClick() {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        String text;
        text = "example_account";
        // The account text is copied before the install check, so it reaches the clipboard whether
        // or not WeChat opens.
        myClipboard.setText(text);
        if (AppUtils.isWeixinAvilible(this)) {
            Intent intent = new Intent();
            // Targets WeChat's launcher activity explicitly, so the main WeChat screen opens
            // rather than a chooser.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The new-task flag starts WeChat in its own task rather than on top of this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivityForResult(intent,
                    0);
        } else {
            strAppNotInstall = String.format(strAppNotInstall, "微信");
            TextToast.with().show(strAppNotInstall);
        }
    }

}
