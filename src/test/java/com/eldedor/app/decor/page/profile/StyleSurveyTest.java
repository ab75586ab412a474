/*
 * Robolectric tests open the style survey directly and move through its four picture cards.
 * Instead of dragging, they call the card list's `ItemTouchHelper` callback. `open` dismisses the
 * first-visit explanation when it shows. `swipe` finds the touch helper among the list's item
 * decorations and reads its callback by reflection. A signed-in run reaches the result card and
 * reserves a design. A signed-out run is sent to sign in after the last card.
 */
package com.eldedor.app.decor.page.profile;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.stylesurvey.StyleSurveyActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The style survey (native://StyleSurvey): picture cards swiped one by one, then the
 * result card and reserving a design; a signed-out user is sent to sign in before the result.
 */
@RunWith(RobolectricTestRunner.class)
public class StyleSurveyTest {

    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @After
    public void signOut() {
        screen.close();
        SignedIn.out();
    }

    private StyleSurveyActivity open() {
        StyleSurveyActivity page = screen.launch(StyleSurveyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StyleSurveyActivity.class));
        // The first visit explains the survey over the cards.
        if (screen.find("开始测试") != null) {
            // The tap happens only when the explanation is present, so later visits open straight
            // onto the cards.
            screen.tap("开始测试");
        }
        return page;
    }

    /** Swipes the top card away, as the card stack's touch helper does when a drag ends. */
    private void swipe(StyleSurveyActivity page, int direction) {
        // `ItemTouchHelper` attaches itself to the list as an item decoration, which is why it is
        // searched for among the decorations.
        RecyclerView cards = page.findViewById(R.id.recyclerSurveyImage);
        ItemTouchHelper helper = null;
        // If several decorations are `ItemTouchHelper`s, the last one wins. If none is found,
        // `helper` stays null and the field read below fails.
        for (int i = 0; i < cards.getItemDecorationCount(); i++) {
            if (cards.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) cards.getItemDecorationAt(i);
            }
        }
        // The callback is read by its field name, `mCallback`, because the helper does not expose
        // it.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        // Adapter position 0 is taken as the top card.
        RecyclerView.ViewHolder top = cards.findViewHolderForAdapterPosition(0);
        // Calling `onSwiped` directly gives the same outcome as a finished drag, without the
        // gesture or animation.
        callback.onSwiped(top, direction);
        // This lets the card list and counter update before the next swipe or check.
        screen.settle(300);
    }

    @Test
    public void swipedCardsGiveTheStyleAndADesignIsReserved() throws Exception {
        SignedIn.as("13800006601");
        StyleSurveyActivity page = open();
        // The counter shows the first of four cards.
        assertTrue(screen.texts().toString(), screen.texts().contains("1/4"));
        swipe(page, ItemTouchHelper.LEFT);
        // One swipe moves the counter on by one card.
        assertTrue(screen.texts().contains("2/4"));
        swipe(page, ItemTouchHelper.RIGHT); // the one liked: the second card's style
        swipe(page, ItemTouchHelper.LEFT);
        // The fourth swipe ends the four cards, so the result card follows.
        swipe(page, ItemTouchHelper.UP);
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("日式"), 5000));

        // Reserving a design needs a signed-in user, which this test has.
        screen.tap("免费预约设计");
        assertTrue(screen.waitFor(() -> screen.texts().contains("预约成功"), 5000));
    }

    @Test
    public void signedOutUserSignsInBeforeTheResult() {
        StyleSurveyActivity page = open();
        // Four swipes pass all four cards the counter counts.
        for (int i = 0; i < 4; i++) {
            swipe(page, ItemTouchHelper.LEFT);
        }
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginActivity, 5000));
    }
}
