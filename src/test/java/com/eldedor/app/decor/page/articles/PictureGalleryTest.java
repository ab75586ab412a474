/*
 * These tests open the picture gallery through its route, or by tapping a picture in a tag's
 * inspiration list. They check the paging, tags, likes, collects, comments and the server error
 * toasts. cleanUp calls fail with null for the two endpoints the error tests set, closes the
 * screen and logs out. toast() reads the text of the app's own toast view, so messages shown one
 * after another can be told apart.
 */
package com.eldedor.app.decor.page.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.picturegallery.PictureGalleryActivity;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The picture gallery (native://PictureGallery): a tag's pictures paged by swiping, or one
 * picture with its tags and comments; liking, collecting and commenting on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureGalleryTest {

    /**
     * The text of picture 2, used both to know that picture is showing and to check that it is
     * absent.
     */
    private static final String PICTURE_2 = "浅色墙面搭配原木家具，空间显得更通透。";

    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @After
    public void cleanUp() throws Exception {
        Backend.start().fail("tuku/detail/get-by-id", null);
        Backend.start().fail("tuku/detail/carousel", null);
        screen.close();
        Session.leaveNothing();
    }

    private Activity open(String url, String shown) {
        Router.jumpTo(RuntimeEnvironment.getApplication(), url);
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains(shown), 5000));
        assertTrue(String.valueOf(screen.current()), screen.current() instanceof PictureGalleryActivity);
        return screen.current();
    }

    /** The message on the app's toast, which it reuses for the next message shown soon after. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with a custom view carries its text in tv_toast; plain toasts have none, and the
        // shadow's recorded text is used instead.
        TextView shown = toast == null || toast.getView() == null ? null
                : toast.getView().findViewById(com.eldedor.app.core.R.id.tv_toast);
        return shown != null ? shown.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aPictureOfATagsListOpensTheGallery() {
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://InspirationList?tag_id=1&page_type=1");
        // Waits for the page to be on top with its list, before the adapter has any rows.
        assertTrue(screen.waitFor(() -> screen.current() != null && screen.current().findViewById(R.id.recycler_inspiration) != null, 5000));
        RecyclerView list = screen.current().findViewById(R.id.recycler_inspiration);
        // Position 0 is the sort header, so a holder at 1 means the first picture row is laid out.
        assertTrue(screen.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null, 5000));
        // The first picture, below the sort header.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof PictureGalleryActivity, 5000));
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("水电改造要提前规划好插座位置，避免后期返工。"), 5000));
    }

    @Test
    public void swipingPagesThroughATagsPictures() {
        Activity page = open("native://PictureGallery?id=1&page=1&order_type=0&tags=1", "水电改造要提前规划好插座位置，避免后期返工。");
        assertTrue(screen.texts().toString(), screen.texts().containsAll(List.of("#客厅", "#卧室", "张晓梅")));
        RecyclerViewPager pager = page.findViewById(R.id.recycle_picture_detail);
        // The tag's first page holds 5 pictures, each a page of the pager.
        assertEquals(5, pager.getAdapter().getItemCount());
        // A swipe to the next picture shows it, with its own tags.
        pager.smoothScrollToPosition(1);
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().containsAll(List.of(PICTURE_2, "#厨房")), 5000));
    }

    @Test
    public void likeAndCollectAPicture() throws Exception {
        Session.login("13900000081");
        Activity page = open("native://PictureGallery?id=2&cover=", PICTURE_2);
        // Before the like the count reads 2299, which is why one more shows as 999+.
        assertEquals("2299", text(page, R.id.tv_like_count));
        page.findViewById(R.id.check_box_like).performClick();
        assertTrue(screen.waitFor(() -> "点赞成功".equals(toast()), 5000));
        // Above 999 the count shows as 999+.
        assertEquals("999+", text(page, R.id.tv_like_count));
        page.findViewById(R.id.check_box_collect).performClick();
        assertTrue(screen.waitFor(() -> "收藏成功".equals(toast()), 5000));
        // One collect takes the collect count to 20.
        assertEquals("20", text(page, R.id.tv_collect_count));

        // Opened again, the picture shows as liked and collected.
        screen.close();
        page = open("native://PictureGallery?id=2&cover=", PICTURE_2);
        assertTrue(((CheckBox) page.findViewById(R.id.check_box_like)).isChecked());
        assertTrue(((CheckBox) page.findViewById(R.id.check_box_collect)).isChecked());
    }

    @Test
    public void likingSignedOutOpensTheLoginPage() {
        Activity page = open("native://PictureGallery?id=2&cover=", PICTURE_2);
        CheckBox like = page.findViewById(R.id.check_box_like);
        // Signed out, the click leads to the login page instead of a like: the box stays unchecked
        // and the count stays 2299.
        like.performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginActivity, 5000));
        assertFalse(like.isChecked());
        assertEquals("2299", text(page, R.id.tv_like_count));
    }

    @Test
    public void commentIsPostedAndAnEmptyOneIsNot() throws Exception {
        Session.login("13900000082");
        Activity page = open("native://PictureGallery?id=3&cover=", "瓷砖铺贴前一定要做好找平和泡水。");
        EditText input = page.findViewById(R.id.edit_article_comment);
        input.requestFocus();
        input.setText("");
        screen.tap("发送");
        screen.settle();
        // Only the absence of the success toast is checked for the empty comment; the exact
        // refusal message is not pinned.
        assertNotEquals("评论成功", toast());

        input.requestFocus();
        input.setText("墙面颜色真好看");
        screen.tap("发送");
        assertTrue(screen.waitFor(() -> "评论成功".equals(toast()), 5000));
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("墙面颜色真好看"), 5000));
    }

    @Test
    public void aServerErrorIsShown() throws Exception {
        // With a message given, this endpoint answers with an error, and the page shows that
        // message as a toast instead of the picture.
        Backend.start().fail("tuku/detail/get-by-id", "图片已下架");
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://PictureGallery?id=2&cover=");
        assertTrue(screen.waitFor(() -> "图片已下架".equals(toast()), 5000));
        // The page must not show picture 2 after the error.
        assertFalse(screen.texts().contains(PICTURE_2));
    }

    @Test
    public void aServerErrorOnATagsPicturesIsShown() throws Exception {
        Backend.start().fail("tuku/detail/carousel", "图片已下架");
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://PictureGallery?id=1&page=1&order_type=0&tags=1");
        // The carousel endpoint serves tag paging, so the route with tags fails here rather than
        // the single-picture route.
        assertTrue(screen.waitFor(() -> "图片已下架".equals(toast()), 5000));
    }
}
