package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldedor.app.decor.page.buildstore.BuildStoreActivity;
import com.eldedor.app.decor.page.buildstorecomment.BuildStoreCommentActivity;
import com.eldedor.app.decor.page.proprietorcomment.ProprietorCommentActivity;

import org.junit.Test;

/** Build stores (native://BuildStore), their proprietors' comments and the comment form. */
public class BuildStoresTest extends PageTest {

    @Test
    public void storesAreListedWithTheirFilters() {
        screen.launch(BuildStoreActivity.class, intent(BuildStoreActivity.class));
        assertTrue(screen.texts().toString(), shows("马可波罗瓷砖"));
        assertTrue(screen.texts().contains("综合排序"));
    }

    @Test
    public void proprietorCommentsOfAStoreAreShown() {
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
        screen.launch(ProprietorCommentActivity.class, intent(ProprietorCommentActivity.class, "store_id", "999", "comment_state", "0"));
        assertEquals("商家不存在", toast());
    }

    @Test
    public void commentWithoutRatingIsRefused() {
        screen.launch(BuildStoreCommentActivity.class, intent(BuildStoreCommentActivity.class, "provider_id", "1"));
        shows("提交点评");
        screen.current().findViewById(com.eldedor.app.decor.R.id.btn_commit_comment).performClick();
        screen.settle();
        assertEquals("请对店铺进行点评", toast());
    }
}
