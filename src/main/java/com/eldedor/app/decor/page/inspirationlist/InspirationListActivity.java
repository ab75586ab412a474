/*
 * Hosts the inspiration list screen. It makes the layout draw under the status bar, builds the
 * fragment and presenter from Intent extras and the push registration id, and links the two. It
 * then shows the fragment.
 */
package com.eldedor.app.decor.page.inspirationlist;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.umeng.message.PushAgent;

/**
 * 灵感列表的Activity，所有灵感列表相关的页面都使用此Activity启动，然后Intent里面传对应的数据
 */
public class InspirationListActivity extends BaseActivity {

    /**
     * Intent extra keys; TAG_ID is read with no default, while PAGE_TYPE falls back to 0.
     */
    public static final String TAG_ID = "tag_id";
    public static final String PAGE_TYPE = "page_type";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // On Android M and later the status bar gets dark icons over a transparent background;
        // older versions only extend the layout under it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // The presenter gets the fragment as its view, and the fragment gets the presenter before
        // replaceFragment shows it, so both links exist before the fragment runs.
        final InspirationListFragment listFragment = new InspirationListFragment();
        final InspirationListPresenter presenter = new InspirationListPresenter(listFragment,
                getIntArgument(TAG_ID), getIntArgument(PAGE_TYPE, 0), PushAgent.getInstance(InspirationListActivity.this).getRegistrationId());
        listFragment.setPresenter(presenter);
        replaceFragment(listFragment);
    }


}
