package com.eldedor.app.decor;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.eldedor.app.decor.page.companies.PageTest;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.decor.page.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;

/**
 * The start command's steps (AppRunner.take) as a user takes them: a command typed and
 * sent with Enter, a card swiped away, and a coupon picked for an order handed back to it.
 * Pages started as on a device: the singleTask main page started again is the open one,
 * and pages started in a row end with the last one on top.
 */
public class AppRunnerTest extends PageTest {

    @After
    public void leave() {
        screen.close();
    }

    private void take(String... steps) throws Exception {
        for (String step : steps) {
            AppRunner.take(screen, step);
        }
    }

    @Test
    public void typedSwipedAndPickedStepsReachTheirPages() throws Exception {
        login("13900000211");
        take("native://Terminal", "$ 输入命令=ls", "enter");
        assertTrue(shows("ls\nCommand not found."));

        take("native://StyleSurvey");
        // The first visit explains the survey over the cards.
        if (screen.find("开始测试") != null) {
            take("开始测试");
        }
        take("swipe right");
        assertTrue(shows("2/4"));

        take("native://PinOrderConfirm?ware_id=1");
        assertTrue(shows("2张可用"));
        take("2张可用");
        assertTrue(shows("满1000减100"));
        take("满1000减100");
        assertTrue(shows("-¥100"));
    }

    @Test
    public void theOpenMainPageHearsItsSecondStart() throws Exception {
        login("13900000212");
        take("native://Main");
        Activity main = screen.current();
        take("native://RegisterSuccess", "去狗粮商城");
        assertSame(main, screen.current());
        assertTrue(screen.waitFor(() -> screen.textsOnTop().contains("兑换记录"), 5000));
    }

    @Test
    public void pagesStartedInARowEndWithTheLastOnTop() throws Exception {
        // Started as by the start command, the splash page asking for the agreement under them.
        screen.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        take("native://Guidance", "注册");
        assertTrue(screen.current() instanceof LoginActivity);
        take("back");
        assertTrue(screen.current() instanceof MainActivity);
    }
}
