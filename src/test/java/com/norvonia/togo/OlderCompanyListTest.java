package com.norvonia.togo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.eldedor.app.decor.page.companies.PageTest;
import com.norvonia.togo.fragment.DecorateActivity;
import com.norvonia.togo.util.SP;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older com.norvonia.togo company list (DecorCompanyActivity, on its binder), opened
 * by the decorate page's search: the stored city's companies with their offers, a company opened to
 * its details, the free design reservation; a city whose companies have no detail pages told so;
 * the server's refusal of the list shown.
 */
public class OlderCompanyListTest extends PageTest {

    @After
    public void closePages() {
        screen.close();
        server.fail("api/GetProviderList", null);
        SP.remove(RuntimeEnvironment.getApplication(), "CITY_ID");
        // The reservation's launch arguments, which its opener leaves in its statics.
        for (String field : new String[]{"strTitle", "strApplyName", "strType"}) {
            ReflectionHelpers.setStaticField(FreeReservationActivity.class, field, null);
        }
    }

    private DecorCompanyActivity openFromDecoratePage() {
        DecorateActivity decorate = screen.launch(DecorateActivity.class, intent(DecorateActivity.class));
        decorate.findViewById(R.id.f_decorate_search).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorCompanyActivity, 5000));
        return (DecorCompanyActivity) screen.current();
    }

    private void tapCompany(DecorCompanyActivity page, int row) {
        RecyclerView list = page.findViewById(R.id.ac_decorate_company_recycle);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void theCitysCompaniesOpenToTheirDetails() {
        DecorCompanyActivity page = openFromDecoratePage();
        assertTrue(shows("匠心装饰"));
        assertTrue(screen.texts().contains("签约送橱柜\n免费设计"));

        screen.tap("免费申请设计报价");
        assertTrue(screen.waitFor(() -> screen.current() instanceof FreeReservationActivity, 5000));
        screen.current().finish();

        tapCompany(page, 0);
        assertTrue(screen.waitFor(() -> screen.current() instanceof CompanyDetailsActivity, 5000));
        assertTrue(shows("90平北欧三居室实景")); // company 7's first real case
    }

    @Test
    public void aCityWithoutDetailPagesIsToldSo() {
        SP.put(RuntimeEnvironment.getApplication(), "CITY_ID", "7");
        DecorCompanyActivity page = openFromDecoratePage();
        assertTrue(shows("北岸装饰"));
        tapCompany(page, 0);
        assertEquals("该城市未开通，抱歉", toast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theServersRefusalOfTheListIsShown() {
        server.fail("api/GetProviderList", "服务器忙");
        openFromDecoratePage();
        assertTrue(screen.waitFor(() -> "网络错误，请重试".equals(toast()), 5000));
    }
}
