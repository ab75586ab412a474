package com.norvonia.togo.activity.decorexperiencefunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.page.companies.PageTest;
import com.like.LikeButton;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecorationExperienceCategory;
import com.norvonia.togo.common.event.DecorationExpStatusEvent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

/**
 * Decoration experience: native://DecorationExperience lists topics and articles, its
 * stage tabs open a category's articles on the status page (native://DecorationExpStatus), a
 * topic opens its detail and a detail row its article pages; the stand-in server answering.
 */
@Config(qualifiers = "w360dp-h1280dp") // a topic's sections on one screen
public class DecorationExperienceTest extends PageTest {

    @After
    public void dropStickyEvents() {
        de.greenrobot.event.EventBus.getDefault().removeAllStickyEvents();
        server.fail("topic/jy/11", null);
        server.fail("api/AddCollection", null);
    }

    /**
     * LikeButton exposes no getter the test uses, so its private isChecked field is read through
     * ReflectionHelpers.
     */
    private static boolean liked(LikeButton like) {
        return ReflectionHelpers.getField(like, "isChecked");
    }

    /**
     * Routes from the application context, settles, and returns whichever activity is then on top;
     * the tests check its type.
     */
    private Activity open(String url) {
        Router.jumpTo(RuntimeEnvironment.getApplication(), url);
        screen.settle();
        return screen.current();
    }

    @Test
    public void listShowsTopicsAndArticlesAndAStageCategoryOpensItsArticles() {
        assertTrue(open("native://DecorationExperience") instanceof DecorationExperienceActivity);
        assertTrue(shows("小户型收纳专题"));
        assertTrue(screen.texts().contains("水电改造要注意的八件事"));

        // Categories are listed under stage tabs, so 泥瓦 appears only after 装修中 is tapped. The
        // status page it opens then shows all four category tabs.
        screen.tap("装修中");
        assertTrue(screen.texts().toString(), screen.texts().contains("泥瓦"));
        screen.tap("泥瓦");
        assertTrue(screen.current() instanceof DecorationExpStatusActivity);
        assertTrue(shows("开关插座的位置怎么定"));
        assertTrue(screen.texts().containsAll(Arrays.asList("水电", "泥瓦", "木工", "油漆")));
    }

    @Test
    public void topicOpensItsDetailAndARowOpensTheArticlePages() {
        open("native://DecorationExperience");
        assertTrue(shows("小户型收纳专题"));
        screen.tap("小户型收纳专题");
        assertTrue(screen.current() + " " + screen.texts(), screen.current() instanceof DecorationExperienceDetailActivity);
        assertTrue(screen.texts().toString(), shows("玄关收纳"));
        assertTrue(screen.texts().toString(), screen.texts().containsAll(Arrays.asList("把每一寸空间用起来", "玄关柜做到顶", "厨房收纳")));

        screen.tap("吊柜与拉篮");
        assertTrue(screen.current() instanceof WebViewActivity);
    }

    /**
     * A first click as a guest opens LoginActivity, which is finished to get back to the detail
     * page. After logging in, the button starts unchecked and one click checks it. Closing the
     * detail and opening the topic again must still show it checked, so the state shown is read
     * again, not kept from the finished page.
     */
    @Test
    public void collectingATopicNeedsALoginAndThenStays() {
        open("native://DecorationExperience");
        shows("小户型收纳专题");
        screen.tap("小户型收纳专题");
        assertTrue(shows("玄关收纳"));
        LikeButton like = screen.current().findViewById(R.id.decor_exp_detail_collect);
        like.performClick();
        screen.settle();
        assertTrue(screen.current() instanceof LoginActivity);
        screen.current().finish();
        screen.settle();

        login("13900000141");
        like = screen.current().findViewById(R.id.decor_exp_detail_collect);
        assertFalse(liked(like));
        like.performClick();
        screen.settle();
        assertTrue(liked(like));

        screen.current().finish();
        screen.settle();
        screen.tap("小户型收纳专题");
        assertTrue(shows("玄关收纳"));
        assertTrue(liked(screen.current().findViewById(R.id.decor_exp_detail_collect)));
    }

    @Test
    public void anArticleTheServerFailedToCollectShowsUncollected() {
        login("13900000142");
        open("native://DecorationExperience");
        assertTrue(shows("小户型收纳专题"));
        screen.tap("小户型收纳专题");
        assertTrue(shows("吊柜与拉篮"));
        screen.tap("吊柜与拉篮");
        assertTrue(screen.current() instanceof WebViewActivity);
        screen.settle();
        LikeButton like = screen.current().findViewById(R.id.decor_web_collect);
        // The failure is set only after the article page has loaded, so only the collect call
        // fails. The button must fall back to unchecked, which can happen after the click returns,
        // hence the polling.
        server.fail("api/AddCollection", "收藏失败");
        like.performClick();
        assertTrue(screen.waitFor(() -> !liked(like), 5000));
    }

    @Test
    public void sharingATopicTheServerRefusedLeavesThePageOpen() {
        // The topic's detail endpoint fails, yet the detail page still opens; the share panel's
        // copy-link action must not finish it.
        server.fail("topic/jy/11", "专题不存在");
        open("native://DecorationExperience");
        assertTrue(shows("小户型收纳专题"));
        screen.tap("小户型收纳专题");
        Activity detail = screen.current();
        assertTrue(detail instanceof DecorationExperienceDetailActivity);
        detail.findViewById(R.id.decor_exp_detail_share).performClick();
        assertTrue(shows("复制链接"));
        screen.tap("复制链接");
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aCategoryTheServerDoesNotKnowShowsItsRefusal() {
        // The category is built by hand: error "0", one ZXQ entry that the server does not know,
        // and empty ZXZ and ZXH lists. It is posted sticky so that the status page finds it when
        // it starts; the page then shows the server's refusal as a toast.
        DecorationExperienceCategory category = new DecorationExperienceCategory();
        category.setError("0");
        DecorationExperienceCategory.DataBean data = new DecorationExperienceCategory.DataBean();
        data.setZXQ(Collections.singletonList(Arrays.asList("旧分类", "old")));
        data.setZXZ(Collections.emptyList());
        data.setZXH(Collections.emptyList());
        category.setData(data);
        de.greenrobot.event.EventBus.getDefault().postSticky(new DecorationExpStatusEvent(0, 0, category));

        assertTrue(open("native://DecorationExpStatus") instanceof DecorationExpStatusActivity);
        assertEquals("没有这个分类", toast());
    }
}
