/*
 * Shares content through the social-share library's ShareAction to a fixed set of platforms, or
 * copies a link to the clipboard. share() builds one thumbnail and one web card, picks the
 * platform from the PLATFORM_ constants, then hands off to shareCommentHandle, which titles the
 * card by TYPE_ constant and sends it. A default no-op listener stands in whenever callers pass
 * null. SimpleShareListener turns every callback into a single success-or-failure message.
 * decodeFile is a standalone helper that loads a downscaled bitmap.
 */
package com.eldedor.app.core.helper;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelredex.eldedor.kit.format.FormatKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.core.R;
import com.eldedor.app.core.foundation.Doge;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ShareUtils {

  public static final int TYPE_REAL_CASE = 0;
  public static final int TYPE_DECORATION_EXPERIENCE = 1;
  public static final int TYPE_GROUP_BUY = 2;
  public static final int TYPE_DECORATION_EFFECT = 3;
  public static final int COMPANY_DETAIL = 4;
  public static final int ASSEMBLY_CODE = 5;
  public static final int PLATFORM_WECHAT_PYQ = 0;
  public static final int PLATFORM_WECHAT = 1;
  public static final int PLATFORM_WEIBO = 2;
  public static final int PLATFORM_QQ = 3;
  public static final int PLATFORM_QZONE = 4;
  public static final int PLATFORM_COPY_LINK = 5;

  /**
   * Created lazily on the first getInstance() call and then reused; the class keeps no per-share
   * state apart from the shared default listener.
   */
  private static ShareUtils shareUtils;

  private ShareUtils() {
  }

  public static ShareUtils getInstance() {
    if (shareUtils == null) {
      shareUtils = new ShareUtils();
    }
    return shareUtils;
  }

  /**
   * Default callback used when a caller passes no listener, so ShareAction always gets a non-null
   * callback; it ignores every event.
   */
  private UMShareListener umShareListener = new UMShareListener() {

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
  };

  /**
   * The thumbnail URL is rewritten by FormatKit.toTGImageUrl before loading, and the share always
   * targets the WEIXIN platform.
   */
  public void shareMiniProgram(Activity activity, String wxHostId, String thubImageUrl,
      String title, String description, String path, String userName, UMShareListener listener) {
    String url = wxHostId;
    UMMin umMin = new UMMin(url);
    umMin.setThumb(new UMImage(activity, FormatKit.toTGImageUrl(thubImageUrl)));
    umMin.setTitle(title);
    umMin.setDescription(description);
    umMin.setPath(path);
    umMin.setUserName(userName);
    new ShareAction(activity).withMedia(umMin)
        .setPlatform(SHARE_MEDIA.WEIXIN)
        .setCallback(listener == null ? umShareListener : listener)
        .share();
  }

  /**
   * Same as the URL variant, except the thumbnail is decoded from a drawable resource id in the
   * activity's resources.
   */
  public void shareMiniProgram(Activity activity, String wxHostId, int res, String title,
      String description, String path, String userName, UMShareListener listener) {
    String url = wxHostId;
    UMMin umMin = new UMMin(url);

    umMin.setThumb(new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), res)));        //小程序消息封面图片

    umMin.setTitle(title);    //小程序消息title
    umMin.setDescription(description);//小程序消息描述
    umMin.setPath(path);//小程序页面路径
    umMin.setUserName(userName);   //小程序原始id,在微信平台查询
    new ShareAction(activity).withMedia(umMin)
        .setPlatform(SHARE_MEDIA.WEIXIN)
        .setCallback(listener == null ? umShareListener : listener)
        .share();
  }

  /**
   * Reads the file twice: a bounds-only pass gets the dimensions, then a second pass decodes with
   * a power-of-two sample size chosen so the longer side lands near 600 pixels.
   */
  public static Bitmap decodeFile(String filePath) throws IOException {
    Bitmap bitmap = null;
    // decode image size
    File f = new File(filePath);
    BitmapFactory.Options o = new BitmapFactory.Options();
    o.inJustDecodeBounds = true;
    FileInputStream fis = new FileInputStream(f);
    BitmapFactory.decodeStream(fis, null, o);
    fis.close();

    int IMAGE_MAX_SIZE = 600;
    int scaleWidth = 1;
    if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
      // The exponent is log base 0.5 of 600 divided by the longer side, rounded. For 2400x1800
      // that is 0.25, giving 2 and a sample size of 4, so the result is 600x450. For 1000x800 it
      // is 0.6, giving about 0.74, which rounds to 1 and a sample size of 2, so the result is
      // 500x400.
      scaleWidth = (int) Math.pow(2,
          (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth))
              / Math.log(0.5)));
    }

    // decode with inSampleSize
    BitmapFactory.Options o2 = new BitmapFactory.Options();
    o2.inSampleSize = scaleWidth;

    fis = new FileInputStream(f);
    bitmap = BitmapFactory.decodeStream(fis, null, o2);
    fis.close();
    return bitmap;
  }

  /**
   * Convenience overload with no listener; the default no-op callback is used.
   */
  public void share(Activity activity, int platform, int type, String title, String description,
      String thumbImg, String webUrl) {
    share(activity, platform, type, title, description, thumbImg, webUrl, null);
  }

  /**
   * Lets a listener learn about the clipboard path, which never reaches the share library's
   * callbacks.
   */
  public interface ShareListener extends UMShareListener {

    void onCopyToClipboard(@NonNull String url);

  }

  /**
   * Subclasses implement only the three-argument onResult; start, success, error, cancel and
   * clipboard events all funnel into it.
   */
  public abstract static class SimpleShareListener implements ShareListener {

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public final void onResult(SHARE_MEDIA share_media) {
      onResult(share_media, true, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
      // Throwables without a message fall back to the generic failure text.
      String message = throwable.getMessage();
      onResult(share_media, false, message == null ? "分享失败" : message);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
      onResult(share_media, false, "分享已取消");
    }

    @Override
    public void onCopyToClipboard(@NonNull String url) {
      // The platform is null because copying a link involves no share platform.
      onResult(null, true, "成功复制到剪贴板");
    }

    public abstract void onResult(@Nullable SHARE_MEDIA platform, boolean success,
        @NonNull String message);
  }

  /**
   * The thumbnail and web card are built before the platform switch, so every platform case shares
   * the same image and description.
   */
  public void share(Activity activity, int platform, int type, String title, String description,
      String thumbImg, String webUrl, @Nullable UMShareListener listener) {

    ShareAction shareAction = new ShareAction(activity);
    if (listener == null) {
      listener = umShareListener;
    }

    UMImage image;
    if (!TextUtils.isEmpty(thumbImg)) {
      Uri uri = Uri.parse(thumbImg);
      // Only http and https values are treated as remote URLs. Any other non-empty value is opened
      // as a local file path, and an empty value falls back to the app icon.
      if ("https".equals(uri.getScheme()) || "http".equals(uri.getScheme())) {
        image = new UMImage(activity, FormatKit.toTGImageUrl(thumbImg));
      } else {
        image = new UMImage(activity, new File(thumbImg));
      }
    } else {
      image = new UMImage(activity,
          BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon));
    }

    UMWeb web = new UMWeb(FormatKit.toAppUrl(webUrl));
    web.setThumb(image);
    web.setDescription(description);
    shareAction.withText(description);
    shareAction.withExtra(image);

    switch (platform) {
      case PLATFORM_WECHAT_PYQ://"微信朋友圈"
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(listener);
        shareCommentHandle(type, title, webUrl, image, shareAction, web);
        break;
      case PLATFORM_WECHAT://"微信好友"
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(listener);
        shareCommentHandle(type, title, webUrl, image, shareAction, web);
        break;
      case PLATFORM_WEIBO://"新浪微博"
        shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(listener);
        // Replaces the description-only text set above, so this platform gets the title and
        // description on separate lines.
        shareAction.withText(title + "\n" + description);
        shareCommentHandle(type, title, webUrl, image, shareAction, web);
        break;
      case PLATFORM_QQ://"QQ好友"
        shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(listener);
        shareCommentHandle(type, title, webUrl, image, shareAction, web);
        break;
      case PLATFORM_QZONE://"QQ空间"
        shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(listener);
        shareCommentHandle(type, title, webUrl, image, shareAction, web);
        break;
      // Copies the trimmed URL after FormatKit.toAppUrl, but a ShareListener receives the trimmed
      // URL without that rewrite. Other listeners get a toast instead.
      case PLATFORM_COPY_LINK://"copy"
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        final String link = webUrl.trim();
        cmb.setText(FormatKit.toAppUrl(link));
        if (listener instanceof ShareListener) {
          ((ShareListener) listener).onCopyToClipboard(link);
        } else {
          Doge.INSTANCE.bark(activity, "复制成功", Toast.LENGTH_SHORT);
        }
        break;
      // Unknown platform values are reported through the listener's onError rather than thrown.
      default:
        listener.onError(null, new IllegalArgumentException("你分享选了啥???"));
        break;
    }
  }

  /**
   * Sets the card title from the content type and then sends the share. COMPANY_DETAIL,
   * ASSEMBLY_CODE and any other value keep the raw title.
   */
  private void shareCommentHandle(int type, String title, String webUrl, UMImage image,
      ShareAction shareAction, UMWeb web) {
    switch (type) {
      case TYPE_REAL_CASE:
        web.setTitle("装修实景案例推荐 | " + title);
        break;
      case TYPE_DECORATION_EXPERIENCE:
        web.setTitle("实用装修经验分享 | " + title);
        break;
      case TYPE_GROUP_BUY:
        web.setTitle(title);
        break;
      case TYPE_DECORATION_EFFECT:
        web.setTitle("美图推荐 | " + title);
        break;
      default:
        web.setTitle(title);
        break;
    }
    // With no web URL, the bare image is shared instead of the web card, so the title set above is
    // not sent.
    if (ValidateKit.assertNotEmpty(webUrl)) {
      shareAction.withMedia(web).share();
    } else {
      image.setThumb(image);
      shareAction.withMedia(image).share();
    }
  }
}
