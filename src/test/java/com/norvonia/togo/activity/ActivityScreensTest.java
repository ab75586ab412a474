/*
 * Drives this package's comment, photo-preview and image-browser activities under Robolectric,
 * then checks toasts, views, activity results and which screen comes next. Each page starts
 * through its own static starter or through a hand-built intent. Most tests sign in with their own
 * phone number, build an EvaluateBean.CrmOrder or Order.DataEntity by hand, open the page from a
 * throwaway plain Activity and tap through it. The comment tests share the openComment, rate and
 * toastText helpers. The picture tests share the BitmapListBean singleton list, which the After
 * hook empties.
 */
package com.norvonia.togo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.eldedor.app.decor.page.companies.PageTest;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.BitmapListBean;
import com.norvonia.togo.bean.EvaluateBean;
import com.norvonia.togo.bean.Order;
import com.google.gson.Gson;
import com.norvonia.togo.common.manager.RealCaseDeManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The com.norvonia.togo.activity screens as their openers start them: a company comment
 * rated and posted to the stand-in server (a missing rating refused, the server's refusal of an
 * edit shown), an edited building store comment that needs its house and then thanks the user,
 * the photo preview that offers deleting a picked photo, the image browser.
 */
public class ActivityScreensTest extends PageTest {

    /**
     * Empties the BitmapListBean singleton after each test, because the photo-preview test fills
     * it with two bitmaps and a later test in the same run would otherwise still see them.
     */
    @After
    public void forgetPictures() {
        BitmapListBean.getInstance().setBitmapList(new ArrayList<>());
    }

    /** The text of the latest toast, the shop's own toasts showing it in their own view. */
    private static String toastText() {
        // The app's toasts can carry their own view holding R.id.toast_tv. If the latest toast has
        // no view, or its view lacks that id, the plain text ShadowToast recorded is returned
        // instead.
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.toast_tv);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * The plain Robolectric Activity only serves as the context for
     * DecorEvaluateDetailActivity.startActivity. The page that starts is read back from
     * screen.current() after settling. The tests pass status 1 with an order that has no comment
     * yet, and 2 with one that carries comment_id, ranks and content. The last argument is always
     * 1 here.
     */
    private DecorEvaluateDetailActivity openComment(int status, EvaluateBean.CrmOrder order) {
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        DecorEvaluateDetailActivity.startActivity(orders, status, order, 1);
        screen.settle();
        return (DecorEvaluateDetailActivity) screen.current();
    }

    /**
     * The bar's children are taken as its stars in order, so stars counts from one: rate(page,
     * R.id.design_ratingbar, 4) clicks child index 3. A stars value of 0, or one above the child
     * count, makes getChildAt return null and the click throw a NullPointerException.
     */
    private static void rate(Activity page, int bar, int stars) {
        ((ViewGroup) page.findViewById(bar)).getChildAt(stars - 1).performClick();
    }

    /**
     * Only the design bar is rated before the first submit, so the page refuses. Once the build
     * and service bars are also rated, the second submit posts. The page then locks: the submit
     * button is hidden and the content field is disabled.
     */
    @Test
    public void aCompanyCommentNeedsEveryRatingAndIsPosted() {
        login("13900000151");
        EvaluateBean.CrmOrder order = new EvaluateBean.CrmOrder();
        order.order_id = "7001";
        DecorEvaluateDetailActivity page = openComment(1, order);
        View submit = page.findViewById(R.id.ac_decor_evaluate_detail_btn_submit);

        ((EditText) page.findViewById(R.id.ac_decor_evaluate_detail_edit_content)).setText("工期准时，师傅认真");
        rate(page, R.id.design_ratingbar, 4);
        submit.performClick();
        screen.settle();
        // The refusal comes through the app's own toast view, hence toastText(). The success toast
        // further down is read as plain ShadowToast text.
        assertEquals("请您填写完整信息再提交", toastText());

        rate(page, R.id.build_ratingbar, 5);
        rate(page, R.id.service_ratingbar, 3);
        submit.performClick();
        screen.settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, submit.getVisibility());
        assertFalse(page.findViewById(R.id.ac_decor_evaluate_detail_edit_content).isEnabled());
    }

    /**
     * The order carries comment_id 999999, which the server does not hold. Once the modify button
     * makes the page editable, submitting brings back the server's refusal as a toast.
     */
    @Test
    public void editingACommentTheServerDoesNotHoldShowsItsRefusal() {
        login("13900000152");
        EvaluateBean.CrmOrder order = new EvaluateBean.CrmOrder();
        order.order_id = "7002";
        order.comment_id = "999999";
        order.rank_design = "3";
        order.rank_cons = "3";
        order.rank_service = "3";
        order.content = "还可以";
        // add_time is in Unix seconds, so the millisecond clock is divided by 1000.
        order.add_time = String.valueOf(System.currentTimeMillis() / 1000);
        DecorEvaluateDetailActivity page = openComment(2, order);
        assertTrue(screen.texts().contains("还可以"));

        // The modify button is found by its string resource, so the tap follows whatever label
        // that resource holds.
        screen.tap(page.getString(R.string.ac_evaluate_right_modify));
        page.findViewById(R.id.ac_decor_evaluate_detail_btn_submit).performClick();
        screen.settle();
        assertEquals("评论不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Two comment pages open in a row. The first page's own intent is then replayed into a fresh
     * activity, whose content field must show the first order's text ("工期准时"), not the second's.
     * This holds only if the page takes its order from the intent and not from anything the second
     * opening left behind.
     */
    @Test
    public void aCommentPageMadeAgainFromItsIntentShowsItsOwnComment() {
        login("13900000158");
        DecorEvaluateDetailActivity page = openComment(2, postedComment("7003", "工期准时"));
        openComment(2, postedComment("7004", "水电走线整齐"));
        // As after the app was reclaimed, the first page is made again from its intent alone.
        ActivityController<DecorEvaluateDetailActivity> again =
                Robolectric.buildActivity(DecorEvaluateDetailActivity.class, page.getIntent()).setup();
        assertEquals("工期准时", ((EditText) again.get().findViewById(R.id.ac_decor_evaluate_detail_edit_content))
                .getText().toString());
        // The rebuilt activity is driven through its own controller, so the test ends its
        // lifecycle through that same controller.
        again.pause().stop().destroy();
    }

    /**
     * External storage is marked mounted before the camera is offered. On a comment with no
     * photos, the first grid cell is the camera cell. The camera intent is captured, the page is
     * recreated, and the result goes to the new page. The photo then takes cell 0, and tapping it
     * opens PhotoShowActivity showing 1/1.
     */
    @Test
    public void aPhotoTakenWhileThePhoneTurnsIsAddedToTheComment() {
        login("13900000159");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EvaluateBean.CrmOrder order = new EvaluateBean.CrmOrder();
        order.order_id = "7005";
        GridView pictures = openComment(1, order).findViewById(R.id.ac_decor_evaluate_detail_gv_pic);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0); // the camera cell
        screen.settle();
        screen.find("拍照").performClick();
        // getNextStartedActivityForResult removes the recorded start, so this exact intent is the
        // one later handed back through receiveResult.
        Intent camera = shadowOf(screen.current()).getNextStartedActivityForResult().intent;
        // The camera writes the photo where the media store's row for its uri says.
        shadowOf(screen.current().getContentResolver()).setCursor(
                camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new BaseCursor() {
                    // The cursor answers every column lookup with index 0 and every string read
                    // with a PNG path from the project's resources. Whichever column the page
                    // reads for the photo's file, it gets an existing image.
                    @Override public boolean moveToFirst() { return true; }
                    @Override public int getColumnIndexOrThrow(String column) { return 0; }
                    @Override public String getString(int column) { return "src/main/res/drawable-xhdpi/ic_article_comment.png"; }
                    @Override public void close() { }
                });
        // The recreate comes after the camera starts and before its result arrives. For the photo
        // to show up afterwards, the recreated page must still know the pending photo uri.
        screen.current().recreate(); // the phone is turned while the camera is open
        screen.settle();
        shadowOf(screen.current()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        GridView turned = screen.current().findViewById(R.id.ac_decor_evaluate_detail_gv_pic);
        turned.performItemClick(turned.getChildAt(0), 0, 0); // the photo, before the camera cell
        // The preview may open only after asynchronous work, so the test polls for up to 5000 ms.
        assertTrue(screen.waitFor(() -> screen.current() instanceof PhotoShowActivity, 5000));
        assertTrue(screen.texts().toString(), screen.texts().contains("1/1"));
    }

    /**
     * Builds an order that already has a posted comment: comment_id 1, all three ranks at 4, plus
     * the given order id and content.
     */
    private static EvaluateBean.CrmOrder postedComment(String orderId, String content) {
        EvaluateBean.CrmOrder order = new EvaluateBean.CrmOrder();
        order.order_id = orderId;
        order.comment_id = "1";
        order.rank_design = "4";
        order.rank_cons = "4";
        order.rank_service = "4";
        order.content = content;
        order.add_time = String.valueOf(System.currentTimeMillis() / 1000);
        return order;
    }

    @Test
    public void anEditedBuildingStoreCommentNeedsItsHouseAndThenThanksTheUser() {
        login("13900000153");
        // The order is parsed from JSON instead of being filled field by field, so its keys follow
        // the server's names, such as brander_id and rank_goods.
        Order.DataEntity order = new Gson().fromJson("{\"order_id\": \"8001\", \"brander_id\": \"31\", "
                + "\"comment_id\": \"0\", \"rank_goods\": \"4\", \"rank_service\": \"4\", \"content\": \"材料不错\", "
                + "\"area\": \"98\", \"house_style\": \"三室两厅\", \"community\": \"春华小区\", "
                + "\"add_time\": \"" + System.currentTimeMillis() / 1000 + "\"}", Order.DataEntity.class);
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        BuildDetailActivity.startActivity(orders, 2, order);
        screen.settle();
        Activity page = screen.current();
        assertTrue(screen.texts().toString(), screen.texts().contains("材料不错"));

        // After modify, the village field is set to a single space, and the submit that follows
        // must be refused. A field holding only whitespace therefore counts as missing.
        screen.tap(page.getString(R.string.ac_evaluate_right_modify));
        ((EditText) page.findViewById(R.id.et_village)).setText(" ");
        View submit = page.findViewById(R.id.ac_decor_evaluate_detail_btn_submit);
        submit.performClick();
        screen.settle();
        assertEquals("请您填写完整信息再提交", toastText());

        ((EditText) page.findViewById(R.id.et_village)).setText("秋实小区");
        rate(page, R.id.build_ratingbar, 5);
        submit.performClick();
        screen.settle();
        // A successful submit moves on to SuccessComment and finishes the comment page.
        assertTrue(screen.current() instanceof SuccessComment);
        assertTrue(page.isFinishing());
    }

    /**
     * The shared list holds two bitmaps and the preview opens at index 1, so the counter reads
     * 2/2: position counted from one, over the count. Deleting finishes the preview with result
     * code SHOW_CODE and puts the deleted index, 1, in IMAGE_POSITION.
     */
    @Test
    public void photoPreviewCountsThePicturesAndHandsBackTheOneToDelete() {
        // The same 4x4 bitmap is listed twice, because only the count and the position are
        // checked.
        Bitmap one = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        BitmapListBean.getInstance().setBitmapList(new ArrayList<>(Arrays.asList(one, one)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoShowActivity.class);
        intent.putExtra(PhotoShowActivity.IMAGE_POSITION, 1);
        intent.putExtra(PhotoShowActivity.ISDELETE, true);
        Activity preview = screen.launch(PhotoShowActivity.class, intent);
        assertTrue(screen.texts().toString(), screen.texts().contains("2/2"));

        screen.tap("删除");
        assertTrue(preview.isFinishing());
        assertEquals(PhotoShowActivity.SHOW_CODE, shadowOf(preview).getResultCode());
        assertEquals(1, shadowOf(preview).getResultIntent().getIntExtra(PhotoShowActivity.IMAGE_POSITION, -1));
    }

    @Test
    public void imageBrowserOpensAtThePictureTapped() {
        // The images go into RealCaseDeManager's singleton list before launch, with
        // FROM_BUILD_STORE set and a size extra of 3. Opening at position 1 shows 2/3: position
        // counted from one, over the count.
        RealCaseDeManager.getInstance().setImgList(Arrays.asList("a.png", "b.png", "c.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleImageBrowseActivity.class);
        intent.putExtra(SingleImageBrowseActivity.FROM_COMMENT_POSITION, 1);
        intent.putExtra(SingleImageBrowseActivity.FROM_BUILD_STORE, true);
        intent.putExtra("size", 3);
        screen.launch(SingleImageBrowseActivity.class, intent);
        assertTrue(screen.texts().toString(), screen.texts().contains("2/3"));
    }
}
