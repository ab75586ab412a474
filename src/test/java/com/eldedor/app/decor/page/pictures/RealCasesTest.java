package com.eldedor.app.decor.page.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.realcasedetail.RealCaseDetailActivity;
import com.eldedor.app.decor.page.realcaseimageviewer.RealCaseImageViewerActivity;
import com.eldedor.app.decor.page.realcaselist.RealCaseListActivity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.realcase.RealCaseInterface;
import com.like.LikeButton;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Real cases: native://RealCaseList by style, RealCaseDetail and RealCaseImageViewer,
 * opened through the Router with the extras the routes name, the stand-in server answering; collecting a case.
 */
@RunWith(RobolectricTestRunner.class)
public class RealCasesTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** The user a test signed in does not reach the next tests. */
    @After
    public void signOut() {
        Session.logout();
    }

    private static String detail(String id) {
        // Only the title is encoded, and the id goes in raw, so callers pass plain numeric ids
        // such as "2".
        return "native://RealCaseDetail?real_case_id=" + id + "&real_case_title=" + Uri.encode("实景作品");
    }

    @Test
    public void listShowsCasesOfTheStyle() {
        Screen screen = new Screen();
        assertTrue(screen.open("native://RealCaseList?style_id=1") instanceof RealCaseListActivity);
        assertTrue(screen.waitFor(() -> screen.texts().contains("北欧风三居室改造实录"), 5000));
        assertTrue(screen.texts().toString(), screen.texts().contains("小户型收纳的十个妙招"));
    }

    @Test
    public void detailShowsTheCaseAndItsImagesOpenInTheViewer() {
        Screen screen = new Screen();
        screen.open(detail("2"));
        assertTrue(screen.waitFor(() -> screen.texts().contains("小户型收纳的十个妙招"), 5000));
        List<String> texts = screen.texts();
        // The case's own house type, area and cost.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("户型：三室两厅\n面积：105㎡")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("费用：16万")));

        // The viewer pages through the loaded case's plan, its 3 pictures and 2 site photos.
        String plan = ModelFactory.getRealCaseService().getCachedRealCaseImages().getOverviewImage();
        Activity viewer = screen.open("native://RealCaseImageViewer?imageUrl=" + Uri.encode(plan));
        assertTrue(viewer instanceof RealCaseImageViewerActivity);
        ViewPager pager = viewer.findViewById(R.id.pagerImageView);
        assertEquals(6, pager.getAdapter().getCount());
        // The pager starts at 0 because the viewer was opened with the plan, the first of its
        // images.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void caseIsCollectedAndStaysCollected() throws Exception {
        Session.login("13900000082");
        Screen screen = new Screen();
        Activity page = screen.open(detail("3"));
        // This wait's result is not asserted; if the text never comes, the test carries on after
        // 5000 ms and fails on a later check.
        screen.waitFor(() -> screen.texts().contains("现代简约客厅配色指南"), 5000);
        LikeButton like = page.findViewById(R.id.btn_collect);
        // A freshly signed-in user begins with this case uncollected.
        assertFalse(PicturesTest.liked(like));
        like.performClick();
        screen.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // Opening the route again creates a new page that reads the collected state on its own, so
        // this checks the collection itself and not just the first button's toggle.
        Activity again = screen.open(detail("3"));
        screen.settle();
        assertTrue(PicturesTest.liked(again.findViewById(R.id.btn_collect)));
    }

    @Test
    public void serverRefusingASecondCollectIsShown() throws Exception {
        Session.login("13900000083");
        Screen screen = new Screen();
        Activity page = screen.open(detail("4"));
        screen.settle();
        // Collected elsewhere meanwhile: the server answers the page's collect with "duplicate".
        ModelFactory.getRealCaseService().addRealCaseCollection("4", new RealCaseInterface.OnCaseCollectionCallback() {
            @Override public void onSuccess(Integer collectionId) { }
            @Override public void onDuplicatelyCollect() { }
            @Override public void onFailed(int code, String errorMsg) { }
            @Override public void onAuthFailed() { }
        });
        screen.settle();
        LikeButton like = page.findViewById(R.id.btn_collect);
        like.performClick();
        screen.settle();
        assertEquals("不可重复收藏", ShadowToast.getTextOfLatestToast());
        // After the duplicate answer the button stays on, matching the server, which already holds
        // the collection.
        assertTrue(PicturesTest.liked(like));
    }

    @Test
    public void collectingWhileLoggedOutSendsNothing() {
        // Logs out explicitly so the test starts signed out regardless of which test ran before
        // it.
        Session.logout();
        Screen screen = new Screen();
        Activity page = screen.open(detail("5"));
        screen.settle();
        LikeButton like = page.findViewById(R.id.btn_collect);
        like.performClick();
        screen.settle();
        assertFalse(PicturesTest.liked(like));
        assertFalse("收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
