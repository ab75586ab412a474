package com.eldedor.app.decor.page.articles;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.articledetail.ArticleDetailActivity;
import com.eldedor.app.decor.page.decorexperience.DecorExperiencePagerActivity;
import com.eldedor.app.decor.page.decortopicdetail.DecorTopicDetailActivity;
import com.eldedor.app.decor.page.decortopiclist.DecorTopicListActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Topics and experience: the topic list (native://DecorTopicList) opening a topic, the
 * topic's articles opening an article, and the decor experience pages (native://ExperienceList).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Screen, and
     * cleanUp closes it.
     */
    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once, before any test in the class; if start throws, every test in the class
        // errors.
        Backend.start();
    }

    @After
    public void cleanUp() {
        screen.close();
        Session.leaveNothing();
    }

    /**
     * Waits up to 5000 ms for the exact text shown among the screen's texts, and only then checks
     * the activity's class, so the class check runs once content has loaded. Each failure message
     * carries the texts or the activity seen.
     */
    private void open(String url, Class<? extends Activity> page, String shown) {
        Router.jumpTo(RuntimeEnvironment.getApplication(), url);
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains(shown), 5000));
        assertTrue(String.valueOf(screen.current()), page.isInstance(screen.current()));
    }

    /**
     * Depth-first search in child-index order: it returns the view itself if it is a RecyclerView,
     * otherwise the first one found among its descendants, and null when there is none.
     */
    private static RecyclerView list(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = list(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void topicListOpensATopicAndItsArticle() {
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://DecorTopicList");
        // The class check right after settle does not wait, so the routed activity must already be
        // current once settle returns.
        screen.settle();
        assertTrue(String.valueOf(screen.current()), screen.current() instanceof DecorTopicListActivity);
        // The topics show as pictures only; the first one opens its topic.
        RecyclerView topics = screen.current().findViewById(R.id.recyclerDecorTopic);
        // findViewHolderForAdapterPosition returns null until row 0 is bound and laid out, so the
        // test waits for it before tapping.
        assertTrue(screen.waitFor(() -> topics.findViewHolderForAdapterPosition(0) != null, 5000));
        topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgTopicThumb).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorTopicDetailActivity, 5000));
        // The detail page's list is found by searching its decor view, so the first RecyclerView
        // in view order is taken as the article list.
        RecyclerView articles = list(screen.current().getWindow().getDecorView());
        // Both conditions must hold together: the article text has loaded and row 1, the row
        // tapped next, is bound.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("水电改造要提前规划好插座位置，避免后期返工。")
                && articles.findViewHolderForAdapterPosition(1) != null, 5000));
        articles.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof ArticleDetailActivity, 5000));
    }

    @Test
    public void anotherTopicListsItsOwnArticles() {
        open("native://DecorTopicDetail?topic_id=2", DecorTopicDetailActivity.class, "89平两居室温馨日式风");
        // open has already waited for this topic's own title, so checking at once is enough to
        // show the other topic's article is not listed.
        assertFalse(screen.texts().toString(), screen.texts().contains("北欧风三居室改造实录"));
    }

    @Test
    public void experiencePagesListArticlesByStage() {
        open("native://ExperienceList", DecorExperiencePagerActivity.class, "装修前");
        // The first stage label only shows the pager is up; the other two stages and both article
        // titles must all appear within 5000 ms.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().containsAll(
                List.of("装修中", "装修后", "北欧风三居室改造实录", "小户型收纳的十个妙招")), 5000));
    }
}
