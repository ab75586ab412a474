package com.eldedor.app.decor.page.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.meituangrouplist.MeiTuGroupListActivity;
import com.eldedor.app.decor.page.meituimageviewer.MeiTuImageViewerActivity;
import com.eldedor.app.decor.page.meitulist.MeiTuListActivity;
import com.eldedor.app.decor.page.meiturecommenddetail.MeiTuRecommendDetailActivity;
import com.eldedor.app.decor.page.meitusingledetail.MeiTuSingleDetailActivity;
import com.eldedor.app.decor.page.meitusinglelist.MeiTuSingleListActivity;
import com.eldedor.app.decor.page.meitusinglelist.MeiTuSingleListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.like.LikeButton;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Browse pictures: native://MeiTuList, MeiTuSingleList, MeiTuGroupList,
 * MeiTuSingleDetail and MeiTuImageViewer, opened through the Router with the extras the routes name, the stand-in
 * server answering; collecting a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /**
     * Runs once before any test in the class; Session.login also calls Backend.start() later, to
     * read the last code sent to a phone.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** The user a test signed in does not reach the next tests. */
    @After
    public void signOut() {
        // Runs after every test, including those that never signed in, so each test starts signed
        // out unless it calls Session.login itself.
        Session.logout();
    }

    /**
     * Reads the arguments as alternating key and value, e.g. ("spaceId", "2", "spaceTitle", "卧室")
     * gives two String extras; an odd count makes pairs[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static Intent extras(String... pairs) {
        Intent intent = new Intent();
        for (int i = 0; i < pairs.length; i += 2) {
            intent.putExtra(pairs[i], pairs[i + 1]);
        }
        return intent;
    }

    /**
     * Counts what the adapter holds, not only the rows laid out on screen; a RecyclerView with no
     * adapter set throws NullPointerException here.
     */
    private static int shownItems(Activity page, int recyclerId) {
        RecyclerView list = page.findViewById(recyclerId);
        return list.getAdapter().getItemCount();
    }

    /** The like button's state, as its icon shows it. */
    static boolean liked(LikeButton like) {
        // getField returns a Boolean for the private isChecked field, unboxed here; renaming that
        // field in the library would make this lookup fail.
        return ReflectionHelpers.getField(like, "isChecked");
    }

    /** Opens a space's list, taps its first picture, then opens the page its route names. */
    private static Activity openFirstPicture(Screen screen, String spaceId, String spaceTitle) {
        // Launches the activity with the extras directly rather than going through the Router,
        // then settles for 2000 ms so the grid has loaded.
        Activity list = screen.launch(MeiTuSingleListActivity.class, extras("spaceId", spaceId, "spaceTitle", spaceTitle));
        screen.settle(2000);
        RecyclerView grid = list.findViewById(R.id.recyler_fragment_meitu_list);
        // findViewHolderForAdapterPosition returns null while position 0 is not laid out, so this
        // click depends on the load having finished during the settle.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The presenter keeps its beans in a static list, so the first bean's URL can be read
        // after the tap without a reference to the page.
        String first = MeiTuSingleListPresenter.meiTuSingleListBeans.get(0).getImgUrl();
        // Uri.encode keeps the URL's own ':' and '/' characters inside the single imgUrl query
        // value.
        return screen.open("native://MeiTuSingleDetail?imgUrl=" + Uri.encode(first));
    }

    @Test
    public void picturesPageShowsSuitsAndSpaces() {
        Screen screen = new Screen();
        assertTrue(screen.open("native://MeiTuList") instanceof MeiTuListActivity);
        assertTrue(screen.waitFor(() -> screen.texts().contains("两室一厅"), 5000));
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.contains("热门套图"));
        // containsAll matches whole view texts exactly, so each space name must be the complete
        // text of some view.
        assertTrue(texts.toString(), texts.containsAll(List.of("客厅", "卧室", "厨房", "卫生间")));
    }

    @Test
    public void picturesPageEndsItsListAtTheLastPage() {
        Screen screen = new Screen();
        Activity page = screen.open("native://MeiTuList");
        assertTrue(screen.waitFor(() -> screen.texts().contains("两室一厅"), 5000));
        // The footer text only shows once the list has been scrolled to its last page, which
        // showsAtTheEnd does.
        RecyclerView list = page.findViewById(R.id.recylerview_fragment_meitu_list);
        // The page after the last picture is empty: the list ends instead of loading on.
        assertTrue(screen.texts().toString(), showsAtTheEnd(screen, list, "没有更多数据"));
    }

    @Test
    public void spaceListShowsOnlyThatSpacesPictures() {
        Screen screen = new Screen();
        Activity page = screen.open("native://MeiTuSingleList?spaceId=1&spaceTitle=" + Uri.encode("客厅"));
        // A fixed 3000 ms settle instead of waitFor, because the check below also needs the list
        // to have stopped loading, not just a text to appear.
        screen.settle(3000);
        assertTrue(screen.texts().contains("客厅"));
        // Three of the twelve pictures are of space 1; the list ends without the empty view.
        assertEquals(3, MeiTuSingleListPresenter.meiTuSingleListBeans.size());
        assertFalse(screen.texts().contains("暂无相关美图"));
        // Uses >= so any extra rows the adapter counts beyond the three beans still pass.
        assertTrue(shownItems(page, R.id.recyler_fragment_meitu_list) >= 3);
    }

    @Test
    public void groupListShowsSuitsWithTheirFilters() {
        Screen screen = new Screen();
        assertTrue(screen.open("native://MeiTuGroupList") instanceof MeiTuGroupListActivity);
        assertTrue(screen.waitFor(() -> screen.texts().contains("三室两厅"), 5000));
        assertTrue(screen.texts().containsAll(List.of("户型", "面积", "风格", "颜色", "89㎡", "7图")));
    }

    /** Scrolls the list to its end until it shows all these texts. */
    private static boolean showsAtTheEnd(Screen screen, RecyclerView list, String... texts) {
        // Each poll scrolls to whatever is currently the last item, so as every page is appended
        // the next poll reaches further down; it gives up after 5000 ms.
        return screen.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return screen.texts().containsAll(List.of(texts));
        }, 5000);
    }

    @Test
    public void groupListKeepsItsSuitsPastTheLastPage() {
        Screen screen = new Screen();
        Activity page = screen.open("native://MeiTuGroupList");
        assertTrue(screen.waitFor(() -> screen.texts().contains("三室两厅"), 5000));
        RecyclerView list = page.findViewById(R.id.recyler_fragment_meitu_group_list);
        // Two suits have 两室: their empty second page ends the list and leaves them shown.
        screen.tap("户型");
        screen.tap("两室");
        assertTrue(screen.texts().toString(), showsAtTheEnd(screen, list, "两室一厅", "两室两厅", "没有更多数据"));
        assertFalse(screen.texts().contains("暂无相关套图"));
        assertFalse(screen.texts().contains("三室两厅"));
        // 全部 shows every suit again, each page once, to the last.
        screen.tap("两室");
        screen.tap("全部");
        assertTrue(screen.texts().toString(), showsAtTheEnd(screen, list, "四室两厅", "没有更多数据"));
        // Exactly 7 entries in the adapter's data means each page was appended once; any page
        // added twice would push the count above 7.
        assertEquals(7, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void singlePictureIsCollectedAndShownInTheViewer() throws Exception {
        // Signs in before any page opens, so the detail page already has a session when it is
        // created.
        Session.login("13900000081");
        Screen screen = new Screen();
        Activity detail = openFirstPicture(screen, "2", "卧室");
        assertTrue(screen.texts().toString(), screen.texts().contains("小户型卧室的收纳床"));

        LikeButton like = detail.findViewById(R.id.lb_collect_col);
        like.performClick();
        screen.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // The viewer pages through the user's collected pictures, the like shown on.
        Activity viewer = screen.open("native://MeiTuImageViewer?position=0");
        screen.settle();
        // Reads the button inside the viewer page, not the one on the detail page left underneath
        // it.
        assertTrue(liked(viewer.findViewById(R.id.lb_collect_col)));
    }

    @Test
    public void aPictureCollectedBeforeItsPageOpenedIsUncollectedByItsTap() throws Exception {
        Session.login("13900000082");
        Screen screen = new Screen();
        Activity detail = openFirstPicture(screen, "2", "卧室");
        // The toast is awaited before close(), so the collection has reached the server before the
        // page goes away.
        detail.findViewById(R.id.lb_collect_col).performClick();
        assertTrue(screen.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Closing the pages makes the second openFirstPicture create a fresh detail page, which
        // then reads the collected state itself.
        screen.close();

        // Opened again, the picture shows collected; its tap takes the collection back.
        LikeButton like = openFirstPicture(screen, "2", "卧室").findViewById(R.id.lb_collect_col);
        assertTrue(liked(like));
        // The app reuses a toast still showing for the next message; this one has gone by then.
        screen.settle(2500);
        like.performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), screen.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(liked(like));
    }

    @Test
    public void collectingAfterTheSessionEndedElsewhereAsksForSignIn() throws Exception {
        Session.login("13900000083");
        Screen screen = new Screen();
        Activity detail = openFirstPicture(screen, "1", "客厅");
        // Ends this user's session on the server while the page still holds it, so the tap's
        // request is refused and the app opens LoginActivity.
        Backend.signInElsewhere("13900000083");
        detail.findViewById(R.id.lb_collect_col).performClick();
        assertTrue(String.valueOf(screen.current()), screen.waitFor(() -> screen.current() instanceof LoginActivity, 5000));
    }

    @Test
    public void collectingWhileLoggedOutSendsNothing() {
        // Logs out explicitly so this test starts signed out whatever ran before it, not only
        // relying on the previous @After.
        Session.logout();
        Screen screen = new Screen();
        Activity detail = openFirstPicture(screen, "3", "厨房");
        LikeButton like = detail.findViewById(R.id.lb_collect_col);
        like.performClick();
        screen.settle();
        assertFalse(liked(like));
        assertFalse("收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recommendDetailLoadsItsPage() {
        Screen screen = new Screen();
        String url = "http://127.0.0.1/h5/recommend/3";
        // The target URL is encoded into one query value, next to the id and time extras the route
        // reads.
        Activity page = screen.open("native://MeiTuRecommendDetail?url=" + Uri.encode(url) + "&id=3&time=2024-05-18");
        assertTrue(page instanceof MeiTuRecommendDetailActivity);
        WebView web = findWebView(page.getWindow().getDecorView());
        // ShadowWebView records the URL passed to loadUrl, so the test checks what was requested
        // without any page actually loading.
        assertEquals(url, ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(web)).getLastLoadedUrl());
    }

    /**
     * Depth-first search from the decor view that returns the first WebView in child order, or
     * null when there is none; a null would then fail in Shadow.extract.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void likingInTheViewerWithNothingCollectedLeavesTheButtonOff() throws Exception {
        Session.login("13900000084");
        Screen screen = new Screen();
        // A freshly signed-in number has collected nothing, so position 0 points into an empty
        // list.
        Activity viewer = screen.open("native://MeiTuImageViewer?position=0");
        LikeButton like = viewer.findViewById(R.id.lb_collect_col);
        like.performClick();
        screen.settle();
        assertFalse(liked(like));
    }

    @Test
    public void sharingFromTheViewerWithNothingCollectedKeepsThePageOpen() throws Exception {
        Session.login("13900000085");
        Screen screen = new Screen();
        Activity viewer = screen.open("native://MeiTuImageViewer?position=0");
        screen.tap("分享");
        screen.tap("复制链接");
        // The page must still be current and not finishing, so tapping share and then copy link on
        // an empty collection neither closes it nor moves away from it.
        assertTrue(String.valueOf(screen.current()), screen.current() == viewer && !viewer.isFinishing());
    }
}
