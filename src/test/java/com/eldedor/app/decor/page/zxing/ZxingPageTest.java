package com.eldedor.app.decor.page.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.companies.PageTest;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;

/**
 * The entry code page: a member opens it from the gift page of a gift not yet signed in for
 * (issue 24) and sees the QR code of their own mobile, one who did not apply a reminder; a server error
 * is shown and the signed-in user's own mobile is encoded; a signed-out user is sent to log in.
 */
public class ZxingPageTest extends PageTest {

    private static final String SCAN = "profile/vip/scan";

    @After
    public void closePages() {
        screen.close();
        server.fail(SCAN, null);
    }

    @Test
    public void applicantOpensTheCodeOfTheirMobileFromTheGift() throws Exception {
        login("13900002461");
        screen.open("native://VipGift?orderId=61");
        assertTrue(shows("上海世博展览馆1号馆"));
        screen.current().findViewById(R.id.img_vip_gift_apply).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof ZxingActivity, 5000));
        Activity page = screen.current();
        assertTrue(shows("我的二维码"));
        assertTrue(screen.waitFor(() -> code(page) != null, 5000));
        assertEquals("13900002461", code(page));
    }

    @Test
    public void userWhoDidNotApplyIsReminded() throws Exception {
        login("13900000172");
        Activity page = screen.launch(ZxingActivity.class, intent(ZxingActivity.class));
        assertTrue(screen.waitFor(() -> screen.texts().stream().anyMatch(t -> t.contains("您还没有报名")), 5000));
        assertNull(code(page));
    }

    @Test
    public void serverErrorIsShownAndTheOwnMobileEncoded() throws Exception {
        server.fail(SCAN, "活动信息暂时取不到");
        login("13900000173");
        Activity page = screen.launch(ZxingActivity.class, intent(ZxingActivity.class));
        assertTrue(screen.waitFor(() -> "活动信息暂时取不到".equals(toast()), 5000));
        assertEquals("13900000173", code(page));
    }

    @Test
    public void signedOutUserIsSentToLogIn() {
        screen.launch(ZxingActivity.class, intent(ZxingActivity.class));
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginActivity, 5000));
    }

    /** The text of the QR code the page shows, or null when it shows none. */
    private static String code(Activity page) {
        ImageView image = page.findViewById(R.id.iv_zxing);
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            throw new AssertionError("the page's image is no QR code", e);
        }
    }
}
