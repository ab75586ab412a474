package com.eldedor.app.decor.page.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.articledetail.ArticleDetailActivity;
import com.eldedor.app.decor.page.articledetail.viewbinder.CommentBarModel;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.core.router.Router;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Reading an article (native://ArticleDetail?id=1): its tags, counts and comments, writing
 * a comment, liking, collecting and sharing it, the stand-in server answering.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @After
    public void signOut() {
        screen.close();
        Session.leaveNothing();
    }

    private Activity openArticle() {
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://ArticleDetail?id=1");
        // Passing the visible texts as the message shows what was on screen when a wait times out;
        // "购买商品" showing marks the article as loaded.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("购买商品"), 5000));
        Activity page = screen.current();
        assertTrue(page instanceof ArticleDetailActivity);
        // The comment count in the bottom bar scrolls the page down to the comments, once they came.
        RecyclerView list = page.findViewById(R.id.recyclerArticleDetail);
        // The comment bar row exists only after the comments have arrived; tapping the count
        // earlier would leave no row to scroll to.
        assertTrue(screen.waitFor(() -> commentBar(list) >= 0, 5000));
        // The article's picture and web content finish loading, and so their height, before the
        // tap, as a reader sees the page settle; growing later, they would push the comments away.
        screen.settle(500);
        page.findViewById(R.id.tvCommentCount).performClick();
        screen.settle();
        return page;
    }

    private void writeComment(Activity page, String text) {
        // The comment bar is a row of the article's list: once the list holds it, it is scrolled
        // into view, as a user scrolls to it.
        RecyclerView list = page.findViewById(R.id.recyclerArticleDetail);
        assertTrue(screen.waitFor(() -> commentBar(list) >= 0, 5000));
        // The bar's position in the adapter is looked up again here, since rows may have been
        // added since the wait.
        list.scrollToPosition(commentBar(list));
        // layoutComment is found only after the row is bound, which scrolling it into view brings
        // about.
        assertTrue(screen.waitFor(() -> page.findViewById(R.id.layoutComment) != null, 5000));
        page.findViewById(R.id.layoutComment).performClick();
        screen.settle(500);
        // The input is looked up from the root of the view showing "发布", which may be another
        // window than the page's.
        EditText input = (EditText) screen.find("发布").getRootView().findViewById(R.id.etComment);
        input.setText(text);
        screen.tap("发布");
    }

    private static int commentBar(RecyclerView list) {
        // The adapter is assumed to be a MultiTypeAdapter. The first CommentBarModel row gives the
        // index; -1 means none yet, which the waits above loop on.
        List<?> rows = ((MultiTypeAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof CommentBarModel) {
                return i;
            }
        }
        return -1;
    }

    private static int count(Activity page, int id) {
        // Throws NumberFormatException when the text is not a plain integer, for example before
        // counts load; anotherArticleHasItsOwnCounts waits for digits for this reason.
        return Integer.parseInt(((android.widget.TextView) page.findViewById(id)).getText().toString());
    }

    @Test
    public void articleShowsItsTagsCountsAndComments() {
        openArticle();
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().containsAll(java.util.List.of("热评(12)", "张晓梅",
                "水电改造要提前规划好插座位置，避免后期返工。", "2024-05-10 09:30:00")), 5000));
    }

    @Test
    public void commentIsPostedAndShown() throws Exception {
        Session.login("13900000071");
        Activity page = openArticle();
        // The count is read before posting, so the test checks a rise by one rather than a fixed
        // number.
        int comments = count(page, R.id.tvCommentCount);
        writeComment(page, "客厅的配色很舒服");
        assertTrue(screen.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(screen.texts().toString(), screen.texts().contains("客厅的配色很舒服"));
        assertEquals(comments + 1, count(page, R.id.tvCommentCount));
    }

    @Test
    public void anotherArticleHasItsOwnCounts() {
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://ArticleDetail?id=2");
        // Waiting until the like count is all digits ensures that every count below can be parsed.
        assertTrue(screen.waitFor(() -> screen.current() instanceof ArticleDetailActivity
                && ((android.widget.TextView) screen.current().findViewById(R.id.tvLikeCount)).getText().toString().matches("\\d+"), 5000));
        Activity page = screen.current();
        assertEquals(19, count(page, R.id.tvLikeCount));
        assertEquals(8, count(page, R.id.tvCollectCount));
        assertEquals(5, count(page, R.id.tvCommentCount));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        Session.login("13900000072");
        Activity page = openArticle();
        // With empty text, the refusal toast and a still present "发布" button show that the input
        // stays open.
        writeComment(page, "");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.find("发布") != null);
    }

    @Test
    public void likeAndCollectCountUp() throws Exception {
        Session.login("13900000073");
        Activity page = openArticle();
        int likes = count(page, R.id.tvLikeCount);
        int collects = count(page, R.id.tvCollectCount);
        // Both clicks come before one settle, so the two requests can be pending at once.
        page.findViewById(R.id.tvLikeCount).performClick();
        page.findViewById(R.id.tvCollectCount).performClick();
        screen.settle();
        assertEquals(likes + 1, count(page, R.id.tvLikeCount));
        assertEquals(collects + 1, count(page, R.id.tvCollectCount));
    }

    @Test
    public void likingWhileLoggedOutCountsNothing() {
        // Logs out explicitly rather than relying on the previous test's cleanup, and the
        // assertion confirms it.
        Session.logout();
        assertFalse(ModelFactory.getProfileService().isUserLogin());
        Activity page = openArticle();
        int likes = count(page, R.id.tvLikeCount);
        page.findViewById(R.id.tvLikeCount).performClick();
        screen.settle();
        // Signed out, the tap changes nothing on the page, so the count equals the one read
        // before.
        assertEquals(likes, count(page, R.id.tvLikeCount));
    }

    @Test
    public void shareCopiesTheArticleLink() {
        Activity page = openArticle();
        page.findViewById(R.id.imgGoShare).performClick();
        screen.settle();
        assertTrue(screen.texts().toString(), screen.texts().contains("微信好友"));
        screen.tap("复制链接");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(String.valueOf(clip.getPrimaryClip()), clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http"));
    }

    @Test
    public void copiedLinkIsTheArticlePageNotItsPicture() {
        Activity page = openArticle();
        page.findViewById(R.id.imgGoShare).performClick();
        screen.settle();
        screen.tap("复制链接");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must contain the article's forward path with id 1, not a picture URL.
        assertTrue(copied, copied.contains("h5/forward_url/1"));
    }
}
