package com.norvonia.togo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.eldedor.app.decor.page.feedback.FeedbackActivity;
import com.norvonia.togo.fragment.MyFragment;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older togo "my" tab (fragment/MyFragment), picked in the togo MainActivity:
 * signed out, it offers sign-in and its entries lead there; signed in, it shows the user's name,
 * balance and coupon count, and its entries open their pages; its feedback entry sends feedback,
 * refusing an empty one and showing the server's refusal.
 */
@Config(qualifiers = "w360dp-h1280dp") // every entry of the tab on one screen
public class OlderMyTabTest extends TogoPageTest {

    @After
    public void closePages() {
        screen.close();
        ReflectionHelpers.setStaticField(MyFragment.class, "fragment", null); // newInstance's one tab
        ReflectionHelpers.setStaticField(com.norvonia.togo.fragment.HomeFragment.class, "fragment", null); // the page's home tab
        server.fail("tgjzapp/feed-back/add-feed-back", null);
    }

    /** The togo MainActivity, its my tab picked. */
    private void openTab() {
        screen.launch(MainActivity.class, intent(MainActivity.class));
        screen.tap(RuntimeEnvironment.getApplication().getString(R.string.togo_main_tab_my));
    }

    /** Taps an entry and waits for the page it opens; that page, closed again. */
    private void opens(String entry, Class<? extends Activity> page) {
        screen.tap(entry);
        assertTrue(entry + " -> " + screen.current(), screen.waitFor(() -> page.isInstance(screen.current()), 5000));
        screen.current().finish();
        assertTrue(screen.waitFor(() -> screen.current() instanceof MainActivity, 5000));
    }

    @Test
    public void signedOutItOffersSignInAndItsEntriesLeadThere() {
        openTab();
        assertTrue(screen.texts().toString(), shows("登录/注册"));
        assertTrue(screen.texts().contains("兑换优惠券"));
        opens("待评价", LoginActivity.class);
        opens("现场直播", LoginActivity.class);
        opens("登录/注册", LoginActivity.class);
    }

    @Test
    public void signedInItShowsTheUserAndItsEntriesOpenTheirPages() {
        signIn("13900000163").setNickname("王先生");
        openTab();
        assertTrue(screen.texts().toString(), shows("王先生"));
        assertTrue(shows("128.50"));
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("2张优惠券"), 5000));

        opens("待评价", DecorEvaluateActivity.class);
        opens("现场直播", PersonCenterLiveSiteActivity.class);
        opens("意见反馈", FeedbackActivity.class);
        opens("我的收藏", CollectActivity.class);
        screen.tap("余额：");
        assertTrue(screen.waitFor(() -> screen.current() instanceof WalletBalanceActivity, 5000));
        assertTrue(screen.texts().toString(), shows("装修返现"));
    }

    @Test
    public void leavingTheTabBeforeItsAnswersComeKeepsTheAppRunning() {
        signIn("13900000163").setNickname("王先生");
        TestScheduler slowNetwork = new TestScheduler(); // the answers wait until it is triggered
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> slowNetwork);
        openTab();
        screen.tap(RuntimeEnvironment.getApplication().getString(R.string.togo_main_tab_home));
        slowNetwork.triggerActions(); // the my tab's balance and coupon count come after it is gone
        RxAndroidPlugins.reset();

        screen.tap(RuntimeEnvironment.getApplication().getString(R.string.togo_main_tab_my));
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("2张优惠券"), 5000));
        assertTrue(shows("128.50"));
    }

    @Test
    public void feedbackIsSentEmptyFeedbackRefusedAndTheServersRefusalShown() {
        openTab();
        screen.tap("意见反馈");
        assertTrue(screen.waitFor(() -> screen.current() instanceof FeedbackActivity, 5000));
        Activity feedback = screen.current();
        screen.tap("提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("我的页面入口很清楚");
        server.fail("tgjzapp/feed-back/add-feed-back", "服务器繁忙");
        screen.tap("提交");
        assertTrue(screen.waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(feedback.isFinishing());

        server.fail("tgjzapp/feed-back/add-feed-back", null);
        screen.tap("提交");
        assertTrue(screen.waitFor(feedback::isFinishing, 5000));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
