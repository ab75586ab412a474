/*
 * Covers the decoration company list and detail: listing, opening the first and the second company
 * by tap, reserving a free design from the detail, and the toast for an unknown company id. Taps
 * that change pages are preceded by route, which names the target page, its activity and its keys.
 */
package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldedor.app.decor.page.decorcompanydetail.DecorCompanyDetailActivity;
import com.eldedor.app.decor.page.decorcompanylist.DecorCompanyListActivity;
import com.eldedor.app.decor.page.freedesignapply.FreeDesignApplyActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Decoration companies (native://DecorCompanyList), a company's detail and reserving it. */
public class CompaniesTest extends PageTest {

    @Test
    public void companiesOfTheBranchAreListed() {
        screen.launch(DecorCompanyListActivity.class, intent(DecorCompanyListActivity.class));
        assertTrue(screen.texts().toString(), shows("欧派家居装饰"));
        assertTrue(screen.texts().contains("设计免费"));
    }

    @Test
    public void aCompanyOfTheListOpensItsDetail() {
        route("DecorCompanyDetail", DecorCompanyDetailActivity.class, "companyId");
        screen.launch(DecorCompanyListActivity.class, intent(DecorCompanyListActivity.class));
        shows("欧派家居装饰");
        screen.tap("欧派家居装饰");
        // 好评率96% belongs to 欧派家居装饰, company 1; the tests that launch company 1 directly wait for
        // the same text.
        assertTrue(screen.texts().toString(), shows("好评率96%"));
        assertTrue(screen.current() instanceof DecorCompanyDetailActivity);
        assertTrue(screen.texts().contains("品牌简介"));
        assertTrue(screen.texts().toString(), shows("签约立减2000元"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the second company in sight
    public void everyCompanyOfTheListOpensItsDetail() {
        route("DecorCompanyDetail", DecorCompanyDetailActivity.class, "companyId");
        screen.launch(DecorCompanyListActivity.class, intent(DecorCompanyListActivity.class));
        // 业之峰装饰 is the second company, reachable on the tall screen; its own rate, 95%, tells that
        // its detail opened and not the first company's.
        shows("业之峰装饰");
        screen.tap("业之峰装饰");
        assertTrue(screen.texts().toString(), shows("好评率95%"));
        assertTrue(screen.current() instanceof DecorCompanyDetailActivity);
        assertTrue(screen.current().findViewById(com.eldedor.app.decor.R.id.toolbar_img_right).isShown());
    }

    @Test
    public void theCompanyIsReservedFromItsDetail() {
        // The reservation page is routed with four keys, type, title, apply and item, before the
        // detail's 免费预约设计 is tapped.
        route("FreeDesignApply", FreeDesignApplyActivity.class, "type", "title", "apply", "item");
        screen.launch(DecorCompanyDetailActivity.class, intent(DecorCompanyDetailActivity.class, "companyId", "1"));
        shows("好评率96%");
        screen.tap("免费预约设计");
        assertTrue(screen.waitFor(() -> screen.current() instanceof FreeDesignApplyActivity, 5000));
        assertTrue(screen.texts().toString(), shows("立即预约"));
    }

    @Test
    public void anUnknownCompanyIsReported() {
        screen.launch(DecorCompanyDetailActivity.class, intent(DecorCompanyDetailActivity.class, "companyId", "999"));
        // 999 matches no company; the waited-for toast is asserted below so that a different
        // message is reported.
        screen.waitFor(() -> "装修公司不存在".equals(toast()), 5000);
        assertEquals("装修公司不存在", toast());
    }
}
