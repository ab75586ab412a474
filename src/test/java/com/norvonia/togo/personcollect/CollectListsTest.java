/*
 * Signs in through TogoPageTest.signIn, collects an article over the app's HttpMethods client,
 * then opens CollectExperienceActivity. It checks that the collection is listed, can be deleted
 * for good, and opens its article. openExperiences posts a sticky CollectExperienceEvent before
 * launching, and the After hook closes the screen and removes sticky events so that none reaches
 * the next test.
 */
package com.norvonia.togo.personcollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonia.togo.TogoPageTest;
import com.norvonia.togo.R;
import com.norvonia.togo.activity.decorexperiencefunc.WebViewActivity;
import com.norvonia.togo.bean.AboutCollectEntity;
import com.norvonia.togo.bean.CollectExperienceInfo;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.event.CollectExperienceEvent;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.constant.Const;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The older "my collections" lists (personcollect): what the user collected is listed from the
 * stand-in server, and the row's delete button cancels it there.
 */
public class CollectListsTest extends TogoPageTest {

    @After
    public void closePage() {
        screen.close();
        de.greenrobot.event.EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Reads back the user that signIn stored, so user_id and skey match the signed-in session.
     */
    private User.DataBean user() {
        return UserManager.getInstance().getUser(RuntimeEnvironment.getApplication()).getData();
    }

    /**
     * The subscriber sets a flag in a one-element array so that the waiting lambda can see the
     * change, and the helper polls it for up to 5000 ms. The wait's result is ignored, so a
     * request that never answers only shows up later as a missing row.
     */
    private void collectArticle(String id) {
        boolean[] done = {false};
        HttpMethods.getInstance().doAllArticleCollect(new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onNext(AboutCollectEntity entity) {
                done[0] = true;
            }
        }, user().getUser_id(), user().getSkey(), id, Const.APP_NAME);
        screen.waitFor(() -> done[0], 5000);
    }

    /** Opens the list as the collections page does: it hands over what it has read first. */
    private Activity openExperiences() {
        CollectExperienceInfo read = new CollectExperienceInfo();
        // The handed-over list is empty, so any row the page shows comes from its own read.
        read.setData(new ArrayList<>());
        de.greenrobot.event.EventBus.getDefault().postSticky(new CollectExperienceEvent(read));
        return screen.launch(CollectExperienceActivity.class, null);
    }

    @Test
    public void collectedArticlesAreListedAndADeletedOneLeavesTheServer() {
        signIn("13900001501");
        collectArticle("104");
        Activity page = openExperiences();
        assertTrue(screen.texts().toString(), shows("玄关柜做到顶"));
        assertTrue(screen.texts().contains("收藏的装修经验"));

        RecyclerView list = page.findViewById(R.id.ac_collect_dec_company_recy);
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting the only row empties the adapter and shows the nothing-collected note. The page
        // is then reopened and must again list no rows, so the cancellation has to have reached
        // the server.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        screen.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_collect_info).getVisibility());

        screen.close();
        page = openExperiences();
        screen.settle();
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.ac_collect_dec_company_recy)).getAdapter().getItemCount());
    }

    @Test
    public void aCollectedArticleOpensItsPage() {
        signIn("13900001502");
        collectArticle("104");
        openExperiences();
        assertTrue(screen.texts().toString(), shows("玄关柜做到顶"));
        screen.tap("玄关柜做到顶");
        assertTrue(screen.waitFor(() -> screen.current() instanceof WebViewActivity, 5000));
    }
}
