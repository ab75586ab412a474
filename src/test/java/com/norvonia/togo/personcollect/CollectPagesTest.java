/*
 * Each test signs in with its own phone number, collects items over HttpMethods and waits for the
 * replies. It then launches a collection list or the CollectActivity summary and checks rows,
 * counts and the nothing-collected note. Row taps are not followed: the intent they start is read
 * from the application's shadow. Deletion is checked twice: the adapter empties at once, and a
 * relaunched page also reads zero rows. The After hook closes the screen, ends the GetCollection
 * failure and removes sticky events, so neither a failure nor a handed-over list leaks into the
 * next test.
 */
package com.norvonia.togo.personcollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonia.togo.TogoPageTest;
import com.google.gson.Gson;
import com.norvonia.togo.CollectActivity;
import com.norvonia.togo.CompanyDetailsActivity;
import com.norvonia.togo.LiveSiteDetailsActivity;
import com.norvonia.togo.LoginActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.RealCaseDetailsActivity;
import com.norvonia.togo.bean.AboutCollectEntity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.constant.Const;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The older "my collections" page, with a count per kind, and its lists of building sites, decoration companies and real cases: what the
 * user collected is listed from the stand-in server, a row opens its detail page, its delete button
 * cancels the collection there, and a failed read leaves the "nothing collected" note.
 */
public class CollectPagesTest extends TogoPageTest {

    @After
    public void closePage() {
        screen.close();
        server.fail("api/GetCollection", null);
        de.greenrobot.event.EventBus.getDefault().removeAllStickyEvents();
    }

    /** Waits for a collect request the detail pages send. */
    private TogoSubscriber<AboutCollectEntity> collected(boolean[] done) {
        // The one-element array lets this anonymous subscriber set a flag that the test's lambda
        // polls. Only onNext sets it, so a request that fails leaves it false and the wait runs to
        // its 5000 ms limit.
        return new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onNext(AboutCollectEntity entity) {
                done[0] = true;
            }
        };
    }

    private RecyclerView list(Activity page) {
        return page.findViewById(R.id.ac_collect_dec_company_recy);
    }

    /** Taps the first row's content; the page it asked for (not started: the test reads it). */
    private Intent openFirstRow(Activity page) {
        list(page).getChildAt(0).findViewById(R.id.layout_content).performClick();
        // getNextStartedActivity removes the intent it returns, so each call yields the next start
        // after the previous one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Deletes the first row; then the server no longer lists it. */
    private void deleteFirstRowAndReopen(Activity page, Class<? extends Activity> pageClass) {
        list(page).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        screen.settle();
        assertEquals(0, list(page).getAdapter().getItemCount());
        // The page is closed and launched again, so the second count comes from a new read and not
        // from the adapter that just dropped the row.
        screen.close();
        page = screen.launch(pageClass, null);
        screen.settle();
        assertEquals(0, list(page).getAdapter().getItemCount());
    }

    @Test
    public void collectedCompaniesAreListedOpenedAndUncollected() {
        User.DataBean user = signIn("13900001511");
        boolean[] done = {false};
        HttpMethods.getInstance().doAllCompanyCollect(collected(done), user.getUser_id(), user.getSkey(), "7", Const.APP_NAME);
        screen.waitFor(() -> done[0], 5000);

        Activity page = screen.launch(CollectDecCompanyActivity.class, null);
        assertTrue(screen.texts().toString(), shows("匠心装饰"));
        assertTrue(screen.texts().contains("收藏的装修公司"));
        Intent opened = openFirstRow(page);
        assertEquals(CompanyDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Company 7 is the one collected above, and its row must open CompanyDetailsActivity with
        // "7" in EXTRA_NAME.
        assertEquals("7", opened.getStringExtra(CompanyDetailsActivity.EXTRA_NAME));

        deleteFirstRowAndReopen(page, CollectDecCompanyActivity.class);
    }

    @Test
    public void collectedBuildingSitesAreListedOpenedAndUncollected() {
        User.DataBean user = signIn("13900001512");
        boolean[] done = {false};
        HttpMethods.getInstance().doAllLivesiteCollect(collected(done), user.getUser_id(), user.getSkey(), "3", Const.APP_NAME);
        screen.waitFor(() -> done[0], 5000);

        Activity page = screen.launch(CollectBuildActivity.class, null);
        assertTrue(screen.texts().toString(), shows("滨江花园 3 号楼工地"));
        assertTrue(screen.texts().contains("收藏的直播工地"));
        Intent opened = openFirstRow(page);
        assertEquals(LiveSiteDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra(LiveSiteDetailsActivity.LIVE_SITE_DETAILS));

        deleteFirstRowAndReopen(page, CollectBuildActivity.class);
    }

    @Test
    public void collectedRealCasesAreListedOpenedAndUncollected() {
        User.DataBean user = signIn("13900001513");
        boolean[] done = {false};
        HttpMethods.getInstance().doAllRealCaseCollect(collected(done), user.getUser_id(), user.getSkey(), "5", Const.APP_NAME);
        screen.waitFor(() -> done[0], 5000);

        Activity page = screen.launch(CollectRealCaseActivity.class, null);
        assertTrue(screen.texts().toString(), shows("90平北欧三居室实景"));
        assertTrue(screen.texts().contains("收藏的实景案例"));
        Intent opened = openFirstRow(page);
        assertEquals(RealCaseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // A real-case row hands over both the id and the title: "5" in EXTRA_NAME1 and the shown
        // title in EXTRA_NAME2.
        assertEquals("5", opened.getStringExtra(RealCaseDetailsActivity.EXTRA_NAME1));
        assertEquals("90平北欧三居室实景", opened.getStringExtra(RealCaseDetailsActivity.EXTRA_NAME2));

        deleteFirstRowAndReopen(page, CollectRealCaseActivity.class);
    }

    @Test
    public void aFailedReadLeavesTheNothingCollectedNote() {
        signIn("13900001514");
        server.fail("api/GetCollection", "服务器开小差了");
        for (Class<? extends Activity> pageClass : java.util.Arrays.asList(CollectDecCompanyActivity.class,
                CollectBuildActivity.class, CollectRealCaseActivity.class)) {
            Activity page = screen.launch(pageClass, null);
            assertTrue(pageClass.getSimpleName(), screen.waitFor(
                    () -> page.findViewById(R.id.no_collect_info).getVisibility() == View.VISIBLE, 5000));
            assertEquals(0, list(page).getAdapter().getItemCount());
            screen.close();
        }
    }

    @Test
    public void aUserWhoCollectedNothingSeesTheNote() {
        signIn("13900001518");
        for (Class<? extends Activity> pageClass : java.util.Arrays.asList(CollectDecCompanyActivity.class,
                CollectBuildActivity.class, CollectRealCaseActivity.class, CollectPictureActivity.class)) {
            Activity page = screen.launch(pageClass, null);
            assertTrue(pageClass.getSimpleName(), screen.waitFor(
                    () -> page.findViewById(R.id.no_collect_info).getVisibility() == View.VISIBLE, 5000));
            screen.close();
        }
    }

    private String count(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void collectionsPageCountsEachKindAndOpensItsLists() {
        User.DataBean user = signIn("13900001515");
        // Three kinds are collected at once, each with its own flag, and the wait ends once all
        // three replies are in or after 5000 ms.
        boolean[] company = {false}, site = {false}, article = {false};
        HttpMethods.getInstance().doAllCompanyCollect(collected(company), user.getUser_id(), user.getSkey(), "7", Const.APP_NAME);
        HttpMethods.getInstance().doAllLivesiteCollect(collected(site), user.getUser_id(), user.getSkey(), "3", Const.APP_NAME);
        HttpMethods.getInstance().doAllArticleCollect(collected(article), user.getUser_id(), user.getSkey(), "104", Const.APP_NAME);
        screen.waitFor(() -> company[0] && site[0] && article[0], 5000);

        // opened as "my" page opens it: no extras
        Activity page = screen.launch(CollectActivity.class, intent(CollectActivity.class));
        // The counts arrive after launch, so the article count is polled first and the others are
        // then read directly. One company, one building site and one article were collected, so
        // those read 1 and real cases and pictures read 0.
        assertTrue(screen.waitFor(() -> "1".equals(count(page, R.id.collect_article_text)), 5000));
        assertEquals("1", count(page, R.id.collect_company_text));
        assertEquals("1", count(page, R.id.collect_build_text));
        assertEquals("0", count(page, R.id.collect_realcase_text));
        assertEquals("0", count(page, R.id.collect_picture_text));

        screen.tap("装修公司");
        assertTrue(screen.waitFor(() -> screen.current() instanceof CollectDecCompanyActivity, 5000));
        assertTrue(shows("匠心装饰"));
        list(screen.current()).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        screen.settle();
        // The company row was deleted just before, so once the summary is back on top its company
        // count must drop from 1 to 0.
        screen.current().finish();
        // back on the page, it reads its counts again
        assertTrue(screen.waitFor(() -> screen.current() == page && "0".equals(count(page, R.id.collect_company_text)), 5000));

        screen.tap("现场工地");
        assertTrue(screen.waitFor(() -> screen.current() instanceof CollectBuildActivity, 5000));
        assertTrue(shows("滨江花园 3 号楼工地"));
        screen.current().finish();
        assertTrue(screen.waitFor(() -> screen.current() == page, 5000));
        screen.tap("精美图片");
        assertTrue(screen.waitFor(() -> screen.current() instanceof CollectPictureActivity, 5000));
    }

    @Test
    public void collectionsPageSendsAGuestToSignIn() {
        Activity page = screen.launch(CollectActivity.class, intent(CollectActivity.class));
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginActivity, 5000));
        assertTrue(page.isFinishing());
    }

    @Test
    public void collectionsPageCountsNothingWhenTheServerFails() {
        signIn("13900001516");
        server.fail("api/GetCollection", "服务器开小差了");
        Activity page = screen.launch(CollectActivity.class, intent(CollectActivity.class));
        assertTrue(screen.waitFor(() -> "0".equals(count(page, R.id.collect_article_text)), 5000));
        for (int id : new int[]{R.id.collect_company_text, R.id.collect_build_text, R.id.collect_realcase_text,
                R.id.collect_picture_text}) {
            assertEquals("0", count(page, id));
        }
    }

    /** An empty list the collections page hands over shows the nothing-collected note. */
    @Test
    public void anEmptyCompanyListHandedOverShowsTheNote() {
        signIn("13900001517");
        // The empty list is parsed from JSON by Gson and posted sticky before launch. The page
        // then shows the note right after launch, with no wait.
        com.norvonia.togo.bean.CollectCompanyInfo none = new Gson().fromJson("{\"data\": []}",
                com.norvonia.togo.bean.CollectCompanyInfo.class);
        de.greenrobot.event.EventBus.getDefault().postSticky(new com.norvonia.togo.event.CollectCompanyEvent(none));
        Activity page = screen.launch(CollectDecCompanyActivity.class, null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_collect_info).getVisibility());
        assertTrue(screen.texts().contains("还没有收藏哦~"));
    }
}
