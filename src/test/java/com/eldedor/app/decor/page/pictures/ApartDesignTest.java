package com.eldedor.app.decor.page.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.apartdesign.ApartDesignActivity;
import com.eldedor.app.decor.page.formsuccess.FromSuccessActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Apartment design: native://ApartDesign shows how many got a plan and who, from the
 * stand-in server; the request button waits for a phone and a city, a malformed phone is
 * refused before anything is sent, and a well-formed request is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ApartDesignTest {

    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** The page is closed, so its scroll timer stops and its ticks don't reach later tests. */
    @After
    public void close() {
        screen.close();
    }

    @Test
    public void showsPeopleWhoGotAPlan() {
        assertTrue(screen.open("native://ApartDesign") instanceof ApartDesignActivity);
        assertTrue(screen.waitFor(() -> screen.texts().contains("1286"), 5000));
        assertTrue(screen.texts().toString(), screen.texts().contains("王先生"));
        assertTrue(screen.texts().contains("三室两厅户型优化"));
    }

    @Test
    public void theListScrollsOnTheMainThreadOnly() throws Exception {
        Activity page = screen.launch(ApartDesignActivity.class, new Intent());
        assertTrue(screen.waitFor(() -> screen.texts().contains("1286"), 5000));
        RecyclerView list = page.findViewById(R.id.recycle_apart);
        assertTrue(screen.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 5000));
        int offset = list.computeVerticalScrollOffset();
        // A tick of the scroll timer comes while the main thread is busy: the list waits for it.
        Thread.sleep(2500);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
        assertTrue(screen.waitFor(() -> list.computeVerticalScrollOffset() > offset, 5000));
    }

    @Test
    public void peopleWhoGotAPlanStayWhenThePhoneTurns() {
        screen.launch(ApartDesignActivity.class, new Intent());
        assertTrue(screen.waitFor(() -> screen.texts().contains("1286"), 5000));
        screen.current().recreate(); // the phone is turned
        screen.settle();
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("1286"), 5000));
        assertTrue(screen.texts().contains("王先生"));
        RecyclerView list = screen.current().findViewById(R.id.recycle_apart);
        int offset = list.computeVerticalScrollOffset();
        assertTrue(screen.waitFor(() -> list.computeVerticalScrollOffset() > offset, 5000)); // still scrolls
    }

    @Test
    public void requestWaitsForPhoneAndCityAndRefusesAMalformedPhone() {
        Activity page = screen.launch(ApartDesignActivity.class, new Intent());
        TextView button = page.findViewById(R.id.btn_access);
        EditText phone = page.findViewById(R.id.et_phone);
        phone.setText("1390000");
        assertFalse(button.isEnabled());

        ((TextView) page.findViewById(R.id.tv_city)).setText("上海");
        assertTrue(button.isEnabled());
        button.performClick();
        screen.settle();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWellFormedRequestIsSentAndSuccessFollows() {
        Activity page = screen.launch(ApartDesignActivity.class, new Intent());
        ((EditText) page.findViewById(R.id.et_phone)).setText("13900001651");
        ((TextView) page.findViewById(R.id.tv_city)).setText("上海");
        page.findViewById(R.id.btn_access).performClick();
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.current() instanceof FromSuccessActivity, 5000));
        assertTrue(screen.texts().contains("恭喜您，预约成功"));
    }
}
