package com.eldedor.app.decor.page.articles;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldedor.app.core.router.Router;
import androidx.recyclerview.widget.RecyclerView;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.inspirationlist.InspirationListActivity;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inspiration list by tag (native://InspirationList): the articles or pictures of a tag,
 * with the tag row above them.
 */
@RunWith(RobolectricTestRunner.class)
public class InspirationListTest {

    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @After
    public void cleanUp() {
        screen.close();
        Session.leaveNothing();
    }

    private Activity open(String url, String shown) {
        Router.jumpTo(RuntimeEnvironment.getApplication(), url);
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains(shown), 5000));
        assertTrue(String.valueOf(screen.current()), screen.current() instanceof InspirationListActivity);
        return screen.current();
    }

    @Test
    public void articlesOfATagAreListed() {
        open("native://InspirationList?tag_id=1&page_type=0", "北欧风三居室改造实录");
        // The tag's group and the tag itself head the list; the author and views come with each article.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().containsAll(List.of("空间", "风格", "客厅", "张晓梅", "阅读 12")), 5000));
    }

    @Test
    public void picturesOfATagAreListed() {
        Activity page = open("native://InspirationList?tag_id=1&page_type=1", "客厅");
        RecyclerView list = page.findViewById(R.id.recycler_inspiration);
        // The stand-in's first page of pictures, the sort header before them.
        assertTrue(screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5, 5000));
        assertTrue(screen.texts().toString(), screen.texts().containsAll(List.of("最新", "最热")));
    }
}
