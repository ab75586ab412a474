package com.norvonia.togo;

import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.eldedor.app.decor.page.companies.PageTest;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.bean.UserBean;
import com.google.gson.Gson;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 15, the older com.norvonia.togo screens whose views ButterKnife 7's *$$ViewBinder files
 * bind: a construction order's supervision report, its pictures paged from the stand-in's order
 * and closed by the bound back button.
 */
public class OlderScreensTest extends PageTest {

    @After
    public void closePages() {
        screen.close();
        UserManager.getInstance().storeUser(RuntimeEnvironment.getApplication(), new User());
        UserManager.getInstance().clearUser();
    }

    /** Signs in, and hands the session to the older screens' user as their sign-in stores it. */
    private void signIn(String phone) {
        login(phone);
        UserBean bean = ModelFactory.getProfileService().getLoginUserBean();
        User user = new Gson().fromJson("{\"data\": {\"user_id\": \"" + bean.getUserId() + "\", \"skey\": \""
                + bean.getToken() + "\", \"mobile\": \"" + phone + "\"}}", User.class);
        UserManager.getInstance().storeUser(RuntimeEnvironment.getApplication(), user);
        UserManager.getInstance().setIsLogin(true);
    }

    @Test
    public void aSupervisionReportPagesThroughItsPicturesAndCloses() {
        signIn("13900000161");
        CheckReportActivity page = screen.launch(CheckReportActivity.class,
                intent(CheckReportActivity.class, "seria_number", "C20160801"));
        assertTrue(screen.texts().toString(), shows("1/3"));

        ((ViewPager) page.findViewById(R.id.ac_check_report_vp)).setCurrentItem(2);
        assertTrue(shows("3/3"));

        page.findViewById(R.id.ac_check_report_img_back).performClick();
        assertTrue(page.isFinishing());
    }
}
