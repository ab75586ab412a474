/*
 * Drives the older detail and design-request pages through the shared `screen` helper and checks
 * the text it reads off them. The `server` answers each path normally until `fail(path, message)`
 * makes it refuse with that message, so an error test sets a refusal before opening its page.
 * Collection tests sign in first and collect an item through `HttpMethods`, so its page later
 * opens marked collected. Pages are opened as their openers open them, and each test ends in
 * `closePages`.
 */
package com.norvonia.togo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonia.togo.bean.AboutCollectEntity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.personcollect.CollectDecCompanyActivity;
import com.norvonia.togo.util.constant.Const;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ServerSocket;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The older detail pages on their own layouts: a collected company's page (its data, marked
 * collected, and its tabs), a building site's and a real case's detail, each opened as its opener
 * opens it; the older design request (DecorNeedsActivity, opened from DecorateFragment), its
 * button waiting for a name, an 11-digit phone and a city; the server's errors shown.
 */
public class OlderDetailPagesTest extends TogoPageTest {

    @After
    public void closePages() {
        // Pages are closed first, and then both refusals are cleared with null, so a refusal set
        // by one test never reaches the next one.
        screen.close();
        server.fail("provider", null);
        server.fail("provider/GetTotalApplyNum", null);
    }

    @Test
    public void aCollectedCompanyOpensItsDetailAndTabs() {
        // The returned user's id and skey authorise the collect call below.
        User.DataBean user = signIn("13900001521");
        // A one-element array lets the anonymous subscriber set the flag, because a captured local
        // must stay effectively final.
        boolean[] done = {false};
        // Company "7" is collected first, so the page opened from the collection list later shows
        // its heart checked.
        HttpMethods.getInstance().doAllCompanyCollect(new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onNext(AboutCollectEntity entity) {
                done[0] = true;
            }
        }, user.getUser_id(), user.getSkey(), "7", Const.APP_NAME);
        // The result of the wait is not asserted, so the test goes on after at most 5 s either
        // way.
        screen.waitFor(() -> done[0], 5000);
        Activity list = screen.launch(CollectDecCompanyActivity.class, null);
        assertTrue(shows("匠心装饰"));
        ((RecyclerView) list.findViewById(R.id.ac_collect_dec_company_recy)).getChildAt(0)
                .findViewById(R.id.layout_content).performClick();

        assertTrue(screen.waitFor(() -> screen.current() instanceof CompanyDetailsActivity, 5000));
        Activity page = screen.current();
        assertTrue(screen.texts().toString(), shows("已服务 1280 位业主"));
        assertTrue(screen.texts().toString(), screen.texts().containsAll(java.util.Arrays.asList("匠心装饰", "好评率 98%", "4.9",
                "装修实景", "工地实拍", "业主点评", "品牌简介", "免费预约设计")));
        // The heart view's `isChecked` field is read by reflection; true means the earlier collect
        // call took effect.
        assertTrue(org.robolectric.util.ReflectionHelpers.<Boolean>getField(page.findViewById(R.id.heart_button), "isChecked")); // marked collected

        // Each tab tap is followed by a check for a line that only that tab's list holds.
        screen.tap("工地实拍");
        assertTrue(shows("滨江花园 3 号楼工地"));
        screen.tap("业主点评");
        assertTrue(shows("工期准时, 工人细心"));
        screen.tap("品牌简介");
        assertTrue(shows("杭州市西湖区文三路 88 号"));
    }

    @Test
    public void aCompanyTheServerRefusesShowsItsMessage() {
        // The "provider" path is refused, so the details request for company "7" fails and its
        // message is expected as a toast.
        server.fail("provider", "公司不存在");
        screen.launch(CompanyDetailsActivity.class, intent(CompanyDetailsActivity.class, CompanyDetailsActivity.EXTRA_NAME, "7"));
        assertTrue(screen.waitFor(() -> "公司不存在".equals(toast()), 5000));
    }

    @Test
    public void aCompanyPageLeftBeforeItsDetailsComeIsLeftQuietly() throws Exception {
        // The page's request waits behind one to a server that never answers, until the page is gone.
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // The dispatcher's limit is saved so that the finally block can restore it; otherwise
        // later tests would run only one request at a time.
        int most = client.dispatcher().getMaxRequests();
        // Port 0 binds any free port. The socket listens but never answers, so a call to it
        // occupies its slot until it is cancelled.
        try (ServerSocket silent = new ServerSocket(0)) {
            // With a limit of one, the page's details request has to queue behind the silent call.
            client.dispatcher().setMaxRequests(1);
            Call waiting = client.newCall(new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort() + "/").build());
            waiting.enqueue(new Callback() {
                @Override public void onFailure(Call call, IOException e) { }
                @Override public void onResponse(Call call, Response response) { }
            });
            // `setup()` takes the page through create, start and resume, which enqueues its
            // details request.
            ActivityController<CompanyDetailsActivity> page = Robolectric.buildActivity(CompanyDetailsActivity.class,
                    intent(CompanyDetailsActivity.class, CompanyDetailsActivity.EXTRA_NAME, "7")).setup();
            // The page is destroyed while its request is still queued.
            page.pause().stop().destroy();
            // Cancelling frees the only slot, so the queued details request runs after the page is
            // gone.
            waiting.cancel();
        } finally {
            client.dispatcher().setMaxRequests(most);
        }
        // Zero running calls means the details request has finished.
        assertTrue(screen.waitFor(() -> client.dispatcher().runningCallsCount() == 0, 5000));
        // Running the main looper delivers the late answer to the destroyed page. The test passes
        // if nothing is thrown.
        screen.settle(); // the details come after the page is gone
    }

    @Test
    public void aBuildingSiteOpensFromItsCompanyTab() {
        // The company id travels in `EXTRA_NAME`, as in the collection test.
        screen.launch(CompanyDetailsActivity.class, intent(CompanyDetailsActivity.class, CompanyDetailsActivity.EXTRA_NAME, "7"));
        assertTrue(shows("工地实拍"));
        screen.tap("工地实拍");
        assertTrue(shows("滨江花园 3 号楼工地"));
        // the pager's page slides in on draws, which Robolectric doesn't make: the row is clicked as a tap on it would
        ((android.view.View) screen.find("滨江花园 3 号楼工地").getParent()).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof LiveSiteDetailsActivity, 5000));
        assertTrue(screen.texts().toString(), shows("项目经理 刘工"));
        assertTrue(screen.texts().toString(), screen.texts().containsAll(java.util.Arrays.asList("滨江花园 3 号楼工地", "水电", "水电验收", "水管打压测试通过")));
    }

    @Test
    public void aCollectedBuildingSiteOpensMarkedCollected() {
        User.DataBean user = signIn("13900001522");
        boolean[] done = {false};
        HttpMethods.getInstance().doAllLivesiteCollect(new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onNext(AboutCollectEntity entity) {
                done[0] = true;
            }
        }, user.getUser_id(), user.getSkey(), "3", Const.APP_NAME);
        screen.waitFor(() -> done[0], 5000);
        Activity page = screen.launch(LiveSiteDetailsActivity.class, intent(LiveSiteDetailsActivity.class, LiveSiteDetailsActivity.LIVE_SITE_DETAILS, "3"));
        assertTrue(screen.texts().toString(), shows("项目经理 刘工"));
        // `lb_collect` is the site page's collect toggle, read the same way as the company's
        // heart.
        assertTrue(org.robolectric.util.ReflectionHelpers.<Boolean>getField(page.findViewById(R.id.lb_collect), "isChecked"));
    }

    @Test
    public void theRealCaseTabListsTheCompanysCasesAndOpensOne() {
        screen.launch(CompanyDetailsActivity.class, intent(CompanyDetailsActivity.class, CompanyDetailsActivity.EXTRA_NAME, "7"));
        assertTrue(shows("90平北欧三居室实景")); // the first tab, 装修实景
        assertTrue(screen.texts().toString(), screen.texts().containsAll(java.util.Arrays.asList("春华小区", "三室两厅", "北欧", "15万", "全包")));
        ((android.view.View) screen.find("90平北欧三居室实景").getParent()).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof RealCaseDetailsActivity, 5000));
        // The opened case's id, "5", arrives in `EXTRA_NAME1`.
        assertEquals("5", screen.current().getIntent().getStringExtra(RealCaseDetailsActivity.EXTRA_NAME1));
        assertTrue(screen.texts().toString(), shows("客厅以白色为底, 原木家具点缀"));
    }

    @Test
    public void aCompanyWithoutCasesShowsTheEmptyImage() {
        // Company "8" has no real cases, so its first tab should show the empty image.
        Activity page = screen.launch(CompanyDetailsActivity.class, intent(CompanyDetailsActivity.class, CompanyDetailsActivity.EXTRA_NAME, "8"));
        assertTrue(shows("木子家装"));
        // Settling lets the fragment's view finish loading before it is looked up.
        screen.settle();
        // `get()` throws if no `RealCaseFragment` is attached, which fails the test.
        android.view.View empty = ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.norvonia.togo.fragment.RealCaseFragment).findFirst().get()
                .getView().findViewById(R.id.f_company_detail_iv_empty);
        assertEquals(android.view.View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aRealCaseShowsItsPictures() {
        // as the collected real cases' list opens it
        screen.launch(RealCaseDetailsActivity.class, intent(RealCaseDetailsActivity.class,
                RealCaseDetailsActivity.EXTRA_NAME1, "5", RealCaseDetailsActivity.EXTRA_NAME2, "90平北欧三居室实景"));
        assertTrue(screen.texts().toString(), shows("客厅以白色为底, 原木家具点缀"));
        assertTrue(screen.texts().toString(), screen.texts().containsAll(java.util.Arrays.asList("90平北欧三居室实景", "三室两厅", "北欧", "全包", "15万")));
    }

    /** Opened from the decorate page's "定制需求", as DecorateFragment opens it. */
    private DecorNeedsActivity openDesignRequest() {
        // The decorate page is launched, and the form is then reached by tapping, as a user would.
        screen.launch(com.norvonia.togo.fragment.DecorateActivity.class, intent(com.norvonia.togo.fragment.DecorateActivity.class));
        screen.tap("定制需求");
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorNeedsActivity, 5000));
        return (DecorNeedsActivity) screen.current();
    }

    @Test
    public void aDesignRequestWaitsForNamePhoneAndCityThenIsSent() {
        DecorNeedsActivity page = openDesignRequest();
        assertTrue(screen.texts().toString(), shows("已有1288人申请"));
        assertTrue(shows("王先生")); // the latest requests
        ((EditText) page.findViewById(R.id.ac_decor_needs_edit_name)).setText("赵女士");
        ((EditText) page.findViewById(R.id.ac_decor_needs_edit_phone_num)).setText("1381234");
        // Tapping the city opens a picker; after settling, "确定" takes its current choice.
        page.findViewById(R.id.ac_decor_need_tv_city).performClick();
        screen.settle();
        screen.tap("确定");
        assertTrue(shows("杭州"));
        assertFalse(page.findViewById(R.id.ac_decor_needs_btn_access_scheme).isEnabled());
        ((EditText) page.findViewById(R.id.ac_decor_needs_edit_name)).setText("");
        ((EditText) page.findViewById(R.id.ac_decor_needs_edit_phone_num)).setText("13812340191");
        // A valid phone with an empty name still leaves the button disabled.
        assertFalse(page.findViewById(R.id.ac_decor_needs_btn_access_scheme).isEnabled());
        ((EditText) page.findViewById(R.id.ac_decor_needs_edit_name)).setText("赵女士");
        // With name, 11-digit phone and city all set, the button becomes enabled.
        assertTrue(page.findViewById(R.id.ac_decor_needs_btn_access_scheme).isEnabled());

        screen.tap("免费获取设计方案");
        assertTrue(screen.waitFor(() -> screen.current() instanceof SuccessReservationActivity, 5000));
        // `JUDGMENT` "1" marks an accepted first request; `PHONE` carries the number that was
        // sent.
        assertEquals("1", screen.current().getIntent().getStringExtra(SuccessReservationActivity.JUDGMENT));
        assertEquals("13812340191", screen.current().getIntent().getStringExtra(SuccessReservationActivity.PHONE));
        screen.current().finish();

        // a second request from one number: the server refuses it, the other page is shown
        assertTrue(screen.waitFor(() -> screen.current() == page, 5000));
        screen.tap("免费获取设计方案");
        assertTrue(screen.waitFor(() -> screen.current() instanceof SuccessReservationActivity, 5000));
        // The repeated number is refused, yet the success page still opens, this time with
        // `JUDGMENT` "0".
        assertEquals("0", screen.current().getIntent().getStringExtra(SuccessReservationActivity.JUDGMENT));
    }

    @Test
    public void aDesignRequestShowsTheServersErrorOnItsCount() {
        // The count request is refused, so its message should appear as a toast as soon as the
        // form opens.
        server.fail("provider/GetTotalApplyNum", "服务器开小差了");
        openDesignRequest();
        assertTrue(screen.waitFor(() -> "服务器开小差了".equals(toast()), 5000));
    }
}
