package com.eldedor.app.decor.page.imagebrowser;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.imagebrowser.event.ImageBrowserEvent;

import org.greenrobot.eventbus.EventBus;

public class ImageBrowserActivity extends BaseActivity {

    public static final String USAGE = "usage";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_blank);
        // After recreation the fragment manager restores the fragment, so a fresh one is added
        // only on first creation.
        if (savedInstanceState == null) {
            ImageBrowserFragment imageBrowserFragment = new ImageBrowserFragment();
            // Without the USAGE extra the browser only shows images.
            imageBrowserFragment.setPresenter(new ImageBrowserPresenter(imageBrowserFragment, getIntArgument(USAGE,
                ImageBrowserPresenter.ONLY_SHOW)));
            replaceFragment(imageBrowserFragment);
        } else if (EventBus.getDefault().getStickyEvent(ImageBrowserEvent.class) == null) {
            // The retained fragment keeps its presenter on a configuration change. After a process
            // restore the images the opener posted are gone, so there is nothing to browse.
            finish();
        }
    }
}
