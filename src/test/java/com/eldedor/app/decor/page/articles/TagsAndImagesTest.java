package com.eldedor.app.decor.page.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.authordetail.AuthorDetailActivity;
import com.eldedor.app.decor.page.contentfilter.ContentFilterActivity;
import com.eldedor.app.decor.page.contentfilter.TagConfirmEvent;
import com.eldedor.app.decor.page.imagebrowser.ImageBrowserActivity;
import com.eldedor.app.decor.page.imagebrowser.ImageBrowserPresenter;
import com.eldedor.app.decor.page.imagebrowser.event.ImageBrowserEvent;
import com.eldedor.app.decor.page.imagedetail.ImageDetailActivity;
import com.eldedor.app.decor.page.tagresult.TagResultPagerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Tags and pictures: the tag results (native://TagResult), the content filter
 * (native://ContentFilter) handing its tags back, a picture's detail opened from the results, and
 * the image browser (native://ImageBrowser).
 */
@RunWith(RobolectricTestRunner.class)
public class TagsAndImagesTest {

    private final Screen screen = new Screen();
    private final List<TagConfirmEvent> confirmed = new ArrayList<>();
    private final Tags tags = new Tags(confirmed);

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @After
    public void cleanUp() {
        screen.close();
        EventBus.getDefault().unregister(tags);
        Session.leaveNothing();
    }

    /**
     * Hears the tags the filter hands back, as the tag results page does. A subscriber of its own:
     * JUnit reads the test class's annotations before Robolectric's sandbox runs, where a
     * {@code @Subscribe} here would load EventBus's ThreadMode outside it.
     */
    public static class Tags {
        private final List<TagConfirmEvent> confirmed;

        Tags(List<TagConfirmEvent> confirmed) {
            this.confirmed = confirmed;
        }

        @Subscribe
        public void onTagConfirm(TagConfirmEvent event) {
            confirmed.add(event);
        }
    }

    private Activity open(String url, Class<? extends Activity> page, String shown) {
        Router.jumpTo(RuntimeEnvironment.getApplication(), url);
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains(shown), 5000));
        assertTrue(String.valueOf(screen.current()), page.isInstance(screen.current()));
        return screen.current();
    }

    private static String text(Activity page, int id) {
        android.widget.TextView view = page.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void tagResultsShowPicturesAndArticles() {
        open("native://TagResult?tag_ids=1&tag_name=客厅&type=0", TagResultPagerActivity.class, "#客厅#");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().containsAll(List.of("图片", "文章")), 5000));
        screen.tap("文章");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("北欧风三居室改造实录"), 5000));
    }

    @Test
    public void tagResultsListWhatHasTheTag() {
        open("native://TagResult?tag_ids=31&tag_name=收纳&type=0", TagResultPagerActivity.class, "#收纳#");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("文章"), 5000));
        screen.tap("文章");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("小户型收纳的十个妙招"), 5000));
        assertFalse(screen.texts().toString(), screen.texts().contains("北欧风三居室改造实录"));
    }

    @Test
    public void pictureOpensItsDetailFromTheResults() {
        openTheKitchensFirstPicture();
        assertTrue(screen.waitFor(() -> screen.current() instanceof ImageDetailActivity, 10000));
        // The kitchen's first picture, 刘师傅's, with his article.
        assertTrue(screen.waitFor(() -> "刘师傅".equals(text(screen.current(), R.id.tvAuthorName)), 10000));
        assertEquals("40", text(screen.current(), R.id.tvViewCount));
        assertEquals("89平两居室温馨日式风", text(screen.current(), R.id.tvRelatedArticleTitle));
        // His name opens his own page.
        screen.current().findViewById(R.id.tvAuthorName).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof AuthorDetailActivity
                && "刘师傅".equals(text(screen.current(), R.id.tvTitleName)), 10000));
    }

    @Test
    public void aPicturesArticleLoadedWhileTheWidgetsHideShowsWhenTheyComeBack() {
        openTheKitchensFirstPicture();
        assertTrue(screen.waitFor(() -> "刘师傅".equals(text(screen.current(), R.id.tvAuthorName)), 10000));
        tapThePicture(); // the widgets hide
        screen.swipe("left"); // the next picture, 孙志强's, loads its article meanwhile
        tapThePicture(); // the widgets come back
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.findInSight("卫生间防水施工要点") != null, 5000));
    }

    /** Opens the kitchen's tag results and taps their first picture. */
    private void openTheKitchensFirstPicture() {
        Activity results = open("native://TagResult?tag_ids=3&tag_name=厨房&type=0", TagResultPagerActivity.class, "#厨房#");
        // The list comes with the pager's first page; its loading row gives way to the pictures once they come.
        assertTrue(screen.waitFor(() -> {
            RecyclerView shown = results.findViewById(R.id.recycleTagResult);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() > 1
                    && shown.findViewHolderForAdapterPosition(0) != null;
        }, 10000));
        RecyclerView list = results.findViewById(R.id.recycleTagResult);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** A finger's tap in the middle of the page on top, where the picture is. */
    private void tapThePicture() {
        android.view.View root = screen.current().getWindow().getDecorView();
        screen.tap(root, root.getWidth() / 2f, root.getHeight() / 2f);
    }

    @Test
    public void contentFilterHandsBackTheChosenTags() {
        EventBus.getDefault().register(tags);
        open("native://ContentFilter?content_type=1&tags=2", ContentFilterActivity.class, "客厅");
        screen.tap("确定");
        assertEquals(1, confirmed.size());
        assertEquals("2", confirmed.get(0).getTags());
        assertEquals(1, confirmed.get(0).getContentType());
    }

    @Test
    public void contentFilterClearedHandsBackNoTags() {
        EventBus.getDefault().register(tags);
        open("native://ContentFilter?content_type=0&tags=1,2", ContentFilterActivity.class, "客厅");
        screen.tap("清空");
        screen.tap("确定");
        assertEquals("", confirmed.get(0).getTags());
    }

    @Test
    public void imageBrowserPagesThroughThePicturesAndReturnsTheOneDeleted() throws Exception {
        String base = Backend.start().baseUrl();
        EventBus.getDefault().postSticky(new ImageBrowserEvent(List.of(base + "img/a.png", base + "img/b.png", base + "img/c.png"), 1));
        // Pages open the browser for a result, with the usage as the route's string extra.
        Activity browser = screen.launch(ImageBrowserActivity.class,
                new Intent().putExtra("usage", String.valueOf(ImageBrowserPresenter.SHOW_DELETE)));
        ViewPager pager = browser.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        screen.tap("删除");
        assertEquals(ImageBrowserPresenter.SHOW_CODE, shadowOf(browser).getResultCode());
        Intent result = shadowOf(browser).getResultIntent();
        assertEquals(1, result.getIntExtra(ImageBrowserPresenter.IMAGE_POSITION, -1));
    }
}
