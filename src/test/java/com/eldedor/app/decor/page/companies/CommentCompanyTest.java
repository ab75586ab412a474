/*
 * Exercises the company comment form. open signs in, launches the form for provider 1 named 欧派家居装饰
 * and waits for a tag; fill then rates every row and types the opinion, estate, area and style
 * before a test submits or checks a refusal. The picture tests hand one image to the screen
 * helper, pick it from the album through the camera cell and inspect the grid, on a tall screen so
 * that cell is laid out. The last test reaches the form from the company detail's toolbar through
 * a route.
 */
package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.commentcompany.CommentCompanyActivity;
import com.eldedor.app.decor.page.decorcompanydetail.DecorCompanyDetailActivity;
import com.eldedor.app.decor.page.imagebrowser.ImageBrowserActivity;
import com.willy.ratingbar.RotationRatingBar;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;

/** Commenting a company (native://CommentCompany): text, rating, style and pictures; an empty comment is refused. */
public class CommentCompanyTest extends PageTest {

    private void open() {
        login("13800001105");
        screen.launch(CommentCompanyActivity.class, intent(CommentCompanyActivity.class,
                "provider_id", "1", "company_name", "欧派家居装饰"));
        // 热情周到 is one of the form's tags; waiting for it lets the rows load before fill looks for
        // their rating bars.
        shows("热情周到");
    }

    /** Gives every rated row five stars, as the user taps the last star of each. */
    private static void rateAll(View view) {
        // Depth-first walk: each RotationRatingBar found is set to 5, other view groups are
        // descended and any other view is ignored.
        if (view instanceof RotationRatingBar) {
            ((RotationRatingBar) view).setRating(5);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rateAll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Scrolls the form to the text, as the user does, and taps it. */
    private void tapScrolled(String text) {
        View view = screen.find(text);
        // The form is taller than the screen; bringing the row into view with its own bounds, then
        // settling, lets the tap land on it.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        screen.settle();
        screen.tap(text);
    }

    private void fill(String opinion) {
        // The rating bars sit in the recycler's rows, so only rows present as its children are
        // rated.
        rateAll(screen.current().findViewById(R.id.recycler_comment));
        screen.type("说说您对这家装修公司的评价吧", opinion);
        screen.type("请输入小区名称", "阳光小区");
        screen.type("请输入面积（㎡）", "96");
        tapScrolled("请选择装修风格");
        screen.tap("确定");
    }

    @Test
    public void theCommentIsSent() {
        open();
        assertTrue(screen.texts().contains("写下您对欧派家居装饰的评价，以便我们更好的服务"));
        fill("设计师很用心");
        screen.tap("提交");
        assertTrue(screen.waitFor(() -> "点评成功".equals(toast()), 5000));
        // Either the page is finishing or another activity is on top; both count as leaving after
        // the 点评成功 toast.
        assertTrue(screen.current().isFinishing() || !(screen.current() instanceof CommentCompanyActivity));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        open();
        // An empty opinion with everything else filled isolates the text check, so the refusal
        // must be 请填写评论.
        fill("");
        screen.tap("提交");
        // The wait itself is unchecked; the assertion below prints the visible texts if the toast
        // differs.
        screen.waitFor(() -> toast() != null, 5000);
        assertEquals(screen.texts().toString(), "请填写评论", toast());
        assertTrue(screen.current() instanceof CommentCompanyActivity);
    }

    /** Opens the page and picks one picture from the album through the camera cell; the picture grid. */
    private GridView aPictureFromTheAlbum() throws Exception {
        open();
        // Supplies an image from the app's resources for the album pick below.
        screen.picture(new File("src/main/res/drawable-xhdpi/ic_article_comment.png"));
        screen.tap("iv_pic"); // the camera cell
        screen.tap("从相册选择");
        screen.tap("img_pic");
        screen.tap("确定");
        GridView pictures = screen.current().findViewById(R.id.grid_camera);
        assertTrue(screen.waitFor(() -> pictures.getCount() == 2, 5000)); // the picture, then the camera cell
        return pictures;
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the camera cell on screen
    public void aPictureFromTheAlbumOpensInTheImageBrowser() throws Exception {
        GridView pictures = aPictureFromTheAlbum();
        // Position 0 is the picture itself, so the browser opens with a single picture and shows
        // 1/1.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        assertTrue(screen.waitFor(() -> screen.current() instanceof ImageBrowserActivity, 5000));
        assertTrue(screen.texts().toString(), shows("1/1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the camera cell on screen
    public void theAlbumOpenedAgainKeepsThePictureOnce() throws Exception {
        GridView pictures = aPictureFromTheAlbum();
        pictures.performItemClick(pictures.getChildAt(1), 1, 1); // the camera cell, after the picture
        screen.settle();
        screen.tap("从相册选择");
        screen.tap("确定"); // the picture is still chosen
        assertTrue(screen.waitFor(() -> screen.current() instanceof CommentCompanyActivity, 5000));
        // Still two cells after confirming the album again: the picture already chosen is not
        // added a second time.
        assertEquals(2, pictures.getCount());
    }

    @Test
    public void theCompanyDetailLeadsToTheCommentForm() {
        // The detail's toolbar button needs CommentCompany routed with both keys open also passes:
        // provider_id and company_name.
        route("CommentCompany", CommentCompanyActivity.class, "provider_id", "company_name");
        login("13800001106");
        screen.launch(DecorCompanyDetailActivity.class, intent(DecorCompanyDetailActivity.class, "companyId", "1"));
        shows("好评率96%");
        screen.current().findViewById(R.id.toolbar_img_right).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof CommentCompanyActivity, 5000));
        assertTrue(screen.texts().toString(), shows("热情周到"));
    }
}
