/*
 * Shares content to WeChat moments, WeChat chat, Weibo, QQ or Qzone through Umeng, or copies the
 * link to the clipboard. share() builds an image and a web link, then picks the platform by index.
 * shareCommentHandle picks the title by type, chooses link or image media, and sends. The
 * singleton keeps the application context of the latest share, which the default listener uses for
 * its toasts. Each share method sets that context before it starts the share.
 */
package com.eldedor.app.decor.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.Yeast;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    /**
     * Single instance, created on the first getInstance call.
     */
    private static ShareUtils shareUtils;
    //微信朋友圈
    public static final int INDEX_WECHAT_PYQ = 0;
    //微信聊天页面
    public static final int INDEX_WECHAT_CHAT = 1;
    /**
     * INDEX_ values select the branch in share(); INDEX_COPY_LINK copies the link instead of
     * sharing.
     */
    public static final int INDEX_WEIBO = 2;
    public static final int INDEX_QQ = 3;
    public static final int INDEX_QZONE = 4;
    public static final int INDEX_COPY_LINK = 5;
    /**
     * Application context of the most recent share. The default listener toasts on it.
     */
    private Context mAppContext;
    /**
     * Default listener; it toasts the platform name plus a result text on mAppContext, so that
     * field must be set before any share starts.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            VdsAgent.showToast(Toast.makeText(mAppContext, platform + "分享成功", Toast.LENGTH_SHORT));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            VdsAgent.showToast(Toast.makeText(mAppContext, platform + "分享失败", Toast.LENGTH_SHORT));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            VdsAgent.showToast(Toast.makeText(mAppContext, platform + "您取消分享了", Toast.LENGTH_SHORT));
        }
    };
    public static final int COMPANY_DETAIL = 4;
    public static final int ASSEMBLY_CODE = 5;
    /**
     * TYPE_ values choose the title prefix in shareCommentHandle.
     */
    public final static int TYPE_REAL_CASE = 0;
    public final static int TYPE_DECORATION_EXPERIENCE = 1;
    public final static int TYPE_GROUP_BUY = 2;
    public final static int TYPE_DECORATION_EFFECT = 3;

    public static ShareUtils getInstance() {
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }
        return shareUtils;
    }

    private ShareUtils() {

    }


    //activity=当前的activity,index=分享的平台(本类 INDEX_ 开头的静态变量),type=分享的类型(本类 TYPE_ 开头的静态变量),shareTitle=标题
    //content=副标题,singleImg=图片链接(为空时使用应用图标),currentUrl=分享链接(为空时分享图片)
    public void share(final Activity activity, int index, final int type, final String shareTitle, final String content, final String currentUrl, final String singleImg) {
        // Passing a null listener makes the longer overload use the default toast listener.
        share(activity, index, type, shareTitle, content, currentUrl, singleImg, null);
    }


    public void share(final Activity activity, int index, final int type, final String shareTitle, final String content, final String currentUrl, final String singleImg, @Nullable final UMShareListener tempListener) {

        // Set first so that the default listener's toasts have a context.
        this.mAppContext = activity.getApplicationContext();

        ShareAction shareAction = new ShareAction(activity);
        // A caller's listener replaces the default listener for this share only.
        UMShareListener listener = tempListener == null ? umShareListener : tempListener;
        UMImage image;
        // Uses the formatted image URL when one is given; otherwise the app icon bitmap.
        if (!TextUtils.isEmpty(singleImg)) {
            image = new UMImage(activity, Format.formatImageUrl(singleImg));
        } else {
            image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon));
        }
        // The link is built even for an empty URL, but shareCommentHandle attaches it only when
        // currentUrl is not empty.
        final UMWeb web = new UMWeb(Format.urlFormat(currentUrl));

        web.setThumb(image);
        web.setDescription(content);
        // Text and extra image are set for every platform; the Weibo branch overwrites the text.
        shareAction.withText(content);
        shareAction.withExtra(image);


        switch (index) {
            case INDEX_WEIBO:
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(listener);
                // For title "A" and content "B" the Weibo text becomes "A\nB".
                shareAction.withText(shareTitle + "\n" + content);
                shareCommentHandle(type, shareTitle, currentUrl, image, shareAction, web);
                break;
            case INDEX_WECHAT_PYQ:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(listener);
                shareCommentHandle(type, shareTitle, currentUrl, image, shareAction, web);
                break;
            case INDEX_WECHAT_CHAT:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(listener);
                shareCommentHandle(type, shareTitle, currentUrl, image, shareAction, web);
                break;
            case INDEX_QQ:
                shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(listener);
                shareCommentHandle(type, shareTitle, currentUrl, image, shareAction, web);
                break;
            case INDEX_QZONE:
                shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(listener);
                shareCommentHandle(type, shareTitle, currentUrl, image, shareAction, web);
                break;
            // Needs a non-null currentUrl because it is trimmed. The clipboard gets the formatted
            // URL, while a ShareListener receives the trimmed, unformatted one; no share is sent.
            case INDEX_COPY_LINK:
                ClipboardManager clip = (ClipboardManager) activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                String url = currentUrl.trim();
                clip.setText(Format.urlFormat(url));

                // The default listener is not a ShareListener, so without a caller listener a
                // toast confirms the copy.
                if (listener instanceof ShareListener) {
                    ((ShareListener) listener).onCopyToClipboard(url);
                } else {
                    Yeast.showToast(activity, "复制成功", 0);
                }
                break;
            default:
                // An unknown index reports an error with a null platform; the default listener
                // would then toast "null" followed by the failure text.
                listener.onError(null, new IllegalArgumentException("你分享选了啥???"));
                break;
        }
    }

    /**
     * Shares a WeChat mini program with a formatted thumbnail, always through the default toast
     * listener.
     */
    public void shareMiniProgram(Activity activity, String url, String image, String title, String description, String path, String userName) {
        // Sets mAppContext so the default listener toasts on this activity's application context.
        // This path takes no caller listener.
        this.mAppContext = activity.getApplicationContext();

        UMMin umMin = new UMMin(url);
        umMin.setThumb(new UMImage(activity, Format.formatImageUrl(image)));
        umMin.setTitle(title);
        umMin.setDescription(description);
        umMin.setPath(path);
        umMin.setUserName(userName);

        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Sets the web title by type, attaches either the web link or the image alone, and sends the
     * share. The caller must set the platform and callback beforehand.
     */
    private void shareCommentHandle(int type, String shareTitle, String currentUrl, UMImage image, ShareAction shareAction, UMWeb web) {
        switch (type) {
            // Types 0, 1 and 3 get a fixed prefix joined by " | "; type 2 and unknown types use
            // the bare title.
            case ShareUtils.TYPE_REAL_CASE:
                web.setTitle("装修实景案例推荐 | " + shareTitle);
                break;
            case ShareUtils.TYPE_DECORATION_EXPERIENCE:
                web.setTitle("实用装修经验分享 | " + shareTitle);
                break;
            case ShareUtils.TYPE_GROUP_BUY:
                web.setTitle(shareTitle);
                break;
            case ShareUtils.TYPE_DECORATION_EFFECT:
                web.setTitle("美图推荐 | " + shareTitle);
                break;
            default:
                web.setTitle(shareTitle);
                break;
        }
        // Without a URL the image is shared on its own and serves as its own thumbnail.
        if (Empty.isNotEmpty(currentUrl)) {
            shareAction.withMedia(web);
        } else {
            image.setThumb(image);
            shareAction.withMedia(image);
        }
        shareAction.share();

    }

    /**
     * A listener that also hears about link copies; share() calls onCopyToClipboard only on
     * listeners of this type.
     */
    public interface ShareListener extends UMShareListener {
        void onCopyToClipboard(@NonNull final String shareLink);
    }
}
