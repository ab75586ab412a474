/*
 * Drives the build-store pages through the shared screen helper: the list with its sort, category
 * and discount filters, a store's detail opened by tap or by native URL, the image browser for its
 * pictures, the proprietor comments page and the comment form. A test that taps through to another
 * page first calls route with the page name, its activity class and key names. Each test asserts
 * on the visible texts, the current activity or the latest toast, and waits up to 5000 ms where
 * the page changes after a tap.
 */
package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldedor.app.decor.R;

import androidx.viewpager.widget.ViewPager;

import com.eldedor.app.decor.page.buildstore.BuildStoreActivity;
import com.eldedor.app.decor.page.buildstorecomment.BuildStoreCommentActivity;
import com.eldedor.app.decor.page.buildstoredetail.BuildStoreDetailActivity;
import com.eldedor.app.decor.page.imagebrowser.ImageBrowserActivity;
import com.eldedor.app.decor.page.proprietorcomment.ProprietorCommentActivity;

import org.junit.Test;

/** Build stores (native://BuildStore), a store's detail, its proprietors' comments and the comment form. */
public class BuildStoresTest extends PageTest {

    @Test
    public void storesAreListedWithTheirFilters() {
        // Launched with no extras, this is the unfiltered list, where the tile store 马可波罗瓷砖
        // appears before any filter removes it.
        screen.launch(BuildStoreActivity.class, intent(BuildStoreActivity.class));
        assertTrue(screen.texts().toString(), shows("马可波罗瓷砖"));
        assertTrue(screen.texts().contains("综合排序"));
        // Best rated first (圣象地板 5 stars, 箭牌卫浴 4.8), then only the floor stores.
        screen.tap("综合排序");
        screen.tap("口碑最好");
        // The order is read from positions in the visible text list: 圣象地板 must be present (index 0
        // or more) and 箭牌卫浴 must come after it; waitFor retries until both hold or 5000 ms pass.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().indexOf("圣象地板") >= 0
                && screen.texts().indexOf("箭牌卫浴") > screen.texts().indexOf("圣象地板"), 5000));
        screen.tap("全部品类");
        screen.tap("地板");
        // The list reloads after choosing 地板, so the check waits for the tile store to be absent.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> !screen.texts().contains("马可波罗瓷砖"), 5000));
        assertTrue(screen.texts().toString(), shows("大自然地板"));
        // Of these, those offering a discount.
        screen.tap("筛选");
        screen.tap("有优惠");
        // The discount filter narrows the floor stores further: 圣象地板 stays while 大自然地板 goes.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> !screen.texts().contains("大自然地板"), 5000));
        assertTrue(screen.texts().toString(), shows("圣象地板"));
    }

    @Test
    public void aStoreOfTheListOpensItsDetail() {
        // Registers BuildStoreDetail with the detail's own BRANDER_ID key, the same key the next
        // test passes in its URL as branderId.
        route("BuildStoreDetail", BuildStoreDetailActivity.class, BuildStoreDetailActivity.BRANDER_ID);
        screen.launch(BuildStoreActivity.class, intent(BuildStoreActivity.class));
        shows("马可波罗瓷砖");
        screen.tap("马可波罗瓷砖");
        // 好评120条 is store 1's review count; the tests that launch the detail with id 1 wait for
        // the same text before acting.
        assertTrue(screen.texts().toString(), shows("好评120条"));
        assertTrue(screen.current() instanceof BuildStoreDetailActivity);
        assertTrue(screen.texts().contains("仿古砖800x800"));
        assertTrue(screen.texts().contains("砖面平整，色差很小。"));
        assertTrue(screen.texts().contains("上海市普陀区真北路1108号红星美凯龙2楼"));
    }

    @Test
    public void eachStoreShowsItsOwnDetail() {
        // Opened by URL with branderId=2, which shows 圣象地板; the absence of store 1's product
        // 仿古砖800x800 shows the id is honoured.
        openUrl("native://BuildStoreDetail?branderId=2");
        assertTrue(screen.texts().toString(), shows("好评113条"));
        assertTrue(screen.texts().contains("圣象地板"));
        assertTrue(screen.texts().contains("实木复合地板15mm"));
        assertFalse(screen.texts().contains("仿古砖800x800"));
    }

    @Test
    public void theDetailLeadsToAllCommentsOfTheStore() {
        route("ProprietorComment", ProprietorCommentActivity.class, "store_id", "comment_state");
        screen.launch(BuildStoreDetailActivity.class, intent(BuildStoreDetailActivity.class, BuildStoreDetailActivity.BRANDER_ID, "1"));
        shows("好评120条");
        // Scrolled to, as the link sits below the first screen.
        View more = screen.find("查看全部点评");
        // Passing the view's own bounds asks its scrolling parents to bring it on screen at once
        // (true); settle lets the scroll finish before the tap.
        more.requestRectangleOnScreen(new Rect(0, 0, more.getWidth(), more.getHeight()), true);
        screen.settle();
        screen.tap("查看全部点评");
        assertTrue(screen.waitFor(() -> screen.current() instanceof ProprietorCommentActivity, 5000));
        assertTrue(screen.texts().toString(), shows("瓷砖质量很好，铺完很平整。"));
    }

    @Test
    public void aStorePictureOpensInTheImageBrowser() {
        openUrl("native://BuildStoreDetail?branderId=1");
        // 1/2 is the picture counter, the first of two pictures; the browser must then report the
        // same count and title.
        assertTrue(screen.texts().toString(), shows("1/2"));
        screen.tap("1/2");
        assertTrue(screen.waitFor(() -> screen.current() instanceof ImageBrowserActivity, 5000));
        ViewPager pictures = screen.current().findViewById(com.eldedor.app.decor.R.id.view_pager);
        // The pager's adapter is set after the browser starts, so its count is read only once it
        // is non-null.
        assertTrue(screen.waitFor(() -> pictures.getAdapter() != null, 5000));
        assertEquals(2, pictures.getAdapter().getCount());
        assertEquals("1/2", ((TextView) screen.current().findViewById(com.eldedor.app.decor.R.id.toolbar_tv_title)).getText().toString());
    }

    @Test
    public void anUnknownStoreIsReported() {
        screen.launch(BuildStoreDetailActivity.class, intent(BuildStoreDetailActivity.class, BuildStoreDetailActivity.BRANDER_ID, "999"));
        // This wait is not asserted; the assertEquals below reports the actual toast if 商家不存在
        // never appears.
        screen.waitFor(() -> "商家不存在".equals(toast()), 5000);
        assertEquals("商家不存在", toast());
    }

    @Test
    public void proprietorCommentsOfAStoreAreShown() {
        // Store 1 with comment_state 0 lists that store's comments, including the 阳光小区 house line.
        screen.launch(ProprietorCommentActivity.class, intent(ProprietorCommentActivity.class, "store_id", "1", "comment_state", "0"));
        assertTrue(screen.texts().toString(), shows("瓷砖质量很好，铺完很平整。"));
        assertTrue(screen.texts().contains("阳光小区 96m² 三室两厅"));
    }

    @Test
    public void commentFormOffersTheStoreTags() {
        screen.launch(BuildStoreCommentActivity.class, intent(BuildStoreCommentActivity.class, "provider_id", "1"));
        assertTrue(screen.texts().toString(), shows("厨房"));
        assertTrue(screen.texts().contains("提交点评"));
    }

    @Test
    public void serverRefusalIsShown() {
        // Same page with the unknown store id 999; the toast is read straight after launch,
        // without a wait.
        screen.launch(ProprietorCommentActivity.class, intent(ProprietorCommentActivity.class, "store_id", "999", "comment_state", "0"));
        assertEquals("商家不存在", toast());
    }

    @Test
    public void aStoreCommentIsSentFromTheDetailsToolbar() {
        route("BuildStoreComment", BuildStoreCommentActivity.class, "provider_id");
        login("13800001111");
        screen.launch(BuildStoreDetailActivity.class, intent(BuildStoreDetailActivity.class, BuildStoreDetailActivity.BRANDER_ID, "1"));
        shows("好评120条");
        View comment = screen.current().findViewById(R.id.toolbar_img_right);
        assertTrue(comment.isShown());
        comment.performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof BuildStoreCommentActivity, 5000));
        shows("提交点评");
        ((ViewGroup) screen.current().findViewById(R.id.rating_bar)).getChildAt(3).performClick();
        screen.tap("厨房");
        screen.type("请输入小区名称", "阳光小区");
        screen.type("请输入面积（㎡）", "96");
        screen.tap("请选择装修风格");
        // 确定 accepts the style picker's preselected choice.
        screen.tap("确定");
        screen.tap("提交点评");
        assertTrue(toast(), screen.waitFor(() -> "评论成功".equals(toast()), 5000));
        assertTrue(screen.waitFor(() -> !(screen.current() instanceof BuildStoreCommentActivity), 5000));
    }

    @Test
    public void commentWithoutRatingIsRefused() {
        screen.launch(BuildStoreCommentActivity.class, intent(BuildStoreCommentActivity.class, "provider_id", "1"));
        shows("提交点评");
        // The commit button is clicked with nothing rated or typed, so the first refusal is the
        // rating one, 请对店铺进行点评.
        screen.current().findViewById(com.eldedor.app.decor.R.id.btn_commit_comment).performClick();
        screen.settle();
        assertEquals("请对店铺进行点评", toast());
    }
}
