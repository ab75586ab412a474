package com.eldedor.app.decor.page.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.authordetail.AuthorDetailActivity;
import com.eldedor.app.decor.page.followerlist.FollowerListActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Authors: the author page (native://AuthorDashboard?id=1) with its works, following and
 * unfollowing an author, and the list of followed authors (native://FollowerList).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorsTest {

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

    private Activity open(String url, Class<? extends Activity> page, String shown) {
        Router.jumpTo(RuntimeEnvironment.getApplication(), url);
        // The wait passes once the expected text shows; the second assertion then checks that the
        // page on top is of the expected class.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains(shown), 5000));
        assertTrue(String.valueOf(screen.current()), page.isInstance(screen.current()));
        return screen.current();
    }

    private static String followText(Activity author) {
        // The follow label is the text of tvFollow; "关注" means not followed.
        return ((TextView) author.findViewById(R.id.tvFollow)).getText().toString();
    }

    @Test
    public void authorPageShowsProfileAndWorks() {
        open("native://AuthorDashboard?id=1", AuthorDetailActivity.class, "张晓梅");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().containsAll(List.of("粉丝", "找TA设计", "北欧风三居室改造实录")), 5000));
        assertEquals("关注", followText(screen.current()));
    }

    @Test
    public void followedAuthorIsListedUntilUnfollowed() throws Exception {
        Session.login("13900000074");
        Activity author = open("native://AuthorDashboard?id=2", AuthorDetailActivity.class, "小户型收纳的十个妙招");
        assertEquals("李建国", ((TextView) author.findViewById(R.id.tvTitleName)).getText().toString());
        author.findViewById(R.id.tvFollow).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), screen.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After following, the label is emptied, which is how the test reads the followed state.
        assertEquals("", followText(author));

        // The list's "李建国" row comes from the follow made just above.
        Activity list = open("native://FollowerList", FollowerListActivity.class, "李建国");
        // The app reuses a toast still showing for the next message; this one has gone by then.
        screen.settle(2500);
        // imgStatus is the first status icon found in the list, which is the followed author's,
        // and tapping it unfollows.
        list.findViewById(R.id.imgStatus).performClick();
        // The unfollowed author's entry vanishing from the visible texts shows that the row was
        // removed.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> !screen.texts().contains("浅色墙面搭配原木家具，空间显得更通透。"), 5000));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followingWhileLoggedOutFollowsNobody() {
        // No login here, so the tap must leave the label unchanged.
        Activity author = open("native://AuthorDashboard?id=3", AuthorDetailActivity.class, "王芳");
        author.findViewById(R.id.tvFollow).performClick();
        screen.settle();
        assertEquals("关注", followText(author));
    }
}
