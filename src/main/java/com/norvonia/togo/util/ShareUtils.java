/*
 * Publishes a content item to one social platform through the UMeng share SDK, or copies its link
 * to the clipboard. A caller gets the singleton and calls share with a position from 0 to 5 and a
 * content type from 0 to 3. The position picks the platform and which fields are set, and the type
 * picks how the title and text are worded for that platform. The image comes from the given URL
 * or, without one, from a bundled icon. Results come back through one static listener that reads
 * the Activity stored by the latest share call, so share must run before any callback can report.
 */
package com.norvonia.togo.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvonia.togo.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

/**
 * Singleton held by a lazily loaded holder class. The last Activity passed to share is kept weakly
 * in a static field so the static listener can show its error toast there while it lives. Every
 * call replaces it.
 */
public class ShareUtils {
    /**
     * Content types; each platform branch switches on them to word the title and text. A value
     * outside 0 to 3 matches no inner case, so the share is sent with only the platform, callback,
     * link and media set.
     */
    public static final int TYPE_REAL_CASE = 0;
    public static final int TYPE_DECORATION_EXPERENCE = 1;
    public static final int TYPE_GROUP_BUY = 2;
    public static final int TYPE_DECORATION_EFFECT = 3;

    /**
     * Positions as passed in by the caller. They are final fields with constant initializers,
     * which lets Java accept them as case labels even though they are instance fields. A position
     * outside 0 to 5 stores the Activity and builds the image, but sends nothing.
     */
    private final int POSITION_WEIXIN_CIRCLE = 0;
    private final int POSITION_WEIXIN = 1;
    private final int POSITION_SINA = 2;
    private final int POSITION_QQ = 3;
    private final int POSITION_QZONE = 4;
    private final int POSITION_COPY_LINK = 5;

    /**
     * Null until the first share call.
     */
    private static WeakReference<Activity> mActivity;
    private ShareUtils() {

    }
    public static ShareUtils getInstance() {
        return ShareUtils.Holder.instance;
    }

    /**
     * The JVM initializes Holder once, on first access from getInstance, and does so
     * thread-safely, so exactly one instance is created lazily.
     */
    public static class Holder {
        private static ShareUtils instance = new ShareUtils();
    }

    public void share(final Activity activity, int position, int type, String title, String text, String urlLink, String urlImage) {
        // Stored before anything is sent, so onError can find this Activity if the SDK reports a
        // failure.
        mActivity = new WeakReference<>(activity);
        ShareAction shareAction = new ShareAction(activity);
        UMImage image;
        // A non-empty urlImage is passed through CommonUtils.formatImageUrl; otherwise
        // R.mipmap.icon is decoded into a Bitmap and wrapped instead.
        if (! TextUtils.isEmpty(urlImage)) {
            image = new UMImage(activity, CommonUtils.formatImageUrl(urlImage));
        } else {
            Bitmap bitmap;
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon);
            image = new UMImage(activity, bitmap);
        }

        switch (position) {
            // Each platform branch first sets the platform, callback, target link and media, then
            // applies the type wording, and calls share() last so the action carries every field
            // set above it.
            case POSITION_WEIXIN_CIRCLE:
                shareAction
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTargetUrl(CommonUtils.formatLinkUrl(urlLink))
                ;
                switch (type) {
                    // For WeChat Moments each type except group buy puts a category label and " |
                    // " before the item title, e.g. title "Loft" with the real-case type gives
                    // "装修实景案例推荐 | Loft"; group buy uses the title as is.
                    case TYPE_REAL_CASE:
                        shareAction
                                .withTitle("装修实景案例推荐 | " + title)
                                .withText(text)
                        ;
                        break;
                    case TYPE_DECORATION_EXPERENCE:
                        shareAction
                                .withTitle("实用装修经验分享 | " + title)
                                .withText(text)
                        ;
                        break;
                    case TYPE_GROUP_BUY:
                        shareAction
                                .withTitle(title)
                                .withText(text)
                        ;
                        break;
                    case TYPE_DECORATION_EFFECT:
                        shareAction
                                .withTitle("美图推荐 | " + title)
                                .withText(text)
                        ;
                        break;
                }
                shareAction.share();
                break;
            case POSITION_WEIXIN:
                shareAction
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTargetUrl(CommonUtils.formatLinkUrl(urlLink))

                ;
                switch (type) {
                    case TYPE_REAL_CASE:
                        shareAction
                                .withTitle("装修实景案例 | " + title)
                                .withText(text)
                        ;
                        break;
                    // Plain WeChat uses a fixed label as the title and moves the item title into
                    // the text for the experience and effect types, so the text argument is
                    // dropped for them.
                    case TYPE_DECORATION_EXPERENCE:
                        shareAction
                                .withTitle( "实用装修经验分享")
                                .withText(title)
                        ;
                        break;
                    case TYPE_GROUP_BUY:
                        shareAction
                                .withTitle(title)
                                .withText(text)
                        ;
                        break;
                    case TYPE_DECORATION_EFFECT:
                        shareAction
                                .withTitle( "美图推荐")
                                .withText(title)
                        ;
                        break;
                }
                shareAction.share();
                break;
            case POSITION_SINA:
                shareAction
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withTargetUrl(CommonUtils.formatLinkUrl(urlLink))
                ;
                // Sina gets media only when an image URL was given, so without a URL no image is
                // attached for this platform.
                if (! TextUtils.isEmpty(urlImage)) {
                    shareAction.withMedia(image);
                }
                switch (type) {
                    // The title is set empty and all the wording goes into the text, joined by
                    // newlines.
                    case TYPE_REAL_CASE:
                        shareAction
                                .withTitle("")
                                .withText("装修实景案例 | " + title + "\n" + text)

                        ;
                        break;
                    case TYPE_DECORATION_EXPERENCE:
                        shareAction
                                .withTitle("")
                                .withText("实用装修经验分享\n" + title + "\n" + text)
                        ;
                        break;
                    case TYPE_GROUP_BUY:
                        shareAction
                                .withTitle("")
                                .withText(title + "\n" + text.split("，")[0] + "\n" + text.split("，")[1])
                        ;
                        break;
                    case TYPE_DECORATION_EFFECT:
                        shareAction
                                .withTitle("")
                                .withText("美图推荐" + "\n" + title)
                        ;
                        break;
                }
                shareAction.share();
                break;
            case POSITION_QQ:
                shareAction
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withTargetUrl(CommonUtils.formatLinkUrl(urlLink))
                        .withMedia(image)
                ;
                // QQ uses the same wording as plain WeChat for every type.
                switch (type) {
                    case TYPE_REAL_CASE:
                        shareAction
                                .withTitle("装修实景案例 | " + title)
                                .withText(text)
                        ;
                        break;
                    case TYPE_DECORATION_EXPERENCE:
                        shareAction
                                .withTitle("实用装修经验分享")
                                .withText(title)
                        ;
                        break;
                    case TYPE_GROUP_BUY:
                        shareAction
                                .withTitle(title)
                                .withText(text)
                        ;
                        break;
                    case TYPE_DECORATION_EFFECT:
                        shareAction
                                .withTitle("美图推荐")
                                .withText(title)
                        ;
                        break;
                }
                shareAction.share();
                break;
            case POSITION_QZONE:
                shareAction
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withTargetUrl(CommonUtils.formatLinkUrl(urlLink))
                        .withMedia(image)
                ;
                // QZone mixes the two styles. The experience type keeps the prefixed title and the
                // text, as in Moments, while the real-case, group-buy and effect types are worded
                // as for QQ.
                switch (type) {
                    case TYPE_REAL_CASE:
                        shareAction
                                .withTitle("装修实景案例 | " + title)
                                .withText(text)
                        ;
                        break;
                    case TYPE_DECORATION_EXPERENCE:
                        shareAction
                                .withTitle("实用装修经验分享 | " + title)
                                .withText(text)
                        ;
                        break;
                    case TYPE_GROUP_BUY:
                        shareAction
                                .withTitle(title)
                                .withText(text)
                        ;
                        break;
                    case TYPE_DECORATION_EFFECT:
                        shareAction
                                .withTitle("美图推荐")
                                .withText(title)
                        ;
                        break;
                }
                shareAction.share();
                break;
            case POSITION_COPY_LINK:
                // The copy-link path trims urlLink before formatting it, so urlLink must not be
                // null; no SDK call or listener is involved here.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(CommonUtils.formatLinkUrl(urlLink.trim()));
                T.showShort(activity, "复制成功");
                break;
        }
    }



    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            new ShareAction(mActivity.get()).setPlatform(share_media).setCallback(umShareListener)
                    .withText("多平台分享").share();
        }
    };


    /**
     * One static listener serves every share call; the success and cancel callbacks do nothing.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消的回调
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的回调
            Activity activity = mActivity.get();
            // get() returns null once the Activity has been collected, and the failure is then
            // dropped without a message; otherwise the toast shows the platform's enum name
            // followed by a fixed text.
            if (activity != null) {
                Toast.makeText(activity, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


}
