/*
 * Connects ExperienceArticleFragment to its layout. The constructor looks up three required fields
 * and four clickable views in the source view, fills the fragment's fields, and installs
 * debouncing click listeners that call the matching fragment methods. unbind reverses this by
 * clearing the fields and listeners, and it may run only once.
 */
package com.eldedor.app.decor.page.experiencearticle;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class ExperienceArticleFragment_ViewBinding implements Unbinder {
    private ExperienceArticleFragment target;

    /**
     * Each clickable view is kept so that unbind can detach its listener.
     */
    private View view2131362240;
    private View view2131362278;
    private View view2131363196;
    private View view2131363197;

    @UiThread
    public ExperienceArticleFragment_ViewBinding(final ExperienceArticleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has the wrong type, so the error names the field that broke.
        target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_article, "field 'mTogoToolbar'", TogoToolbar.class);
        target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", FrameLayout.class);
        target.mLikeButton = Utils.findRequiredViewAsType(source, R.id.btn_article_collect, "field 'mLikeButton'", LikeButton.class);
        view = Utils.findRequiredView(source, R.id.img_article_share, "method 'clickShare'");
        view2131362240 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls
        // clickShare once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
        // The ask icon and the ask text call different fragment methods, but both reach the
        // presenter's clickAsk.
        view = Utils.findRequiredView(source, R.id.img_experience_article_ask, "method 'clickAskImg'");
        view2131362278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAskImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_experience_article_ask, "method 'clickAsk'");
        view2131363196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAsk();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_experience_article_bottom, "method 'clickOnline'");
        view2131363197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnline();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceArticleFragment target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later call hits the check above.
        this.target = null;

        target.mTogoToolbar = null;
        target.mWebContainer = null;
        target.mLikeButton = null;

        view2131362240.setOnClickListener(null);
        view2131362240 = null;
        view2131362278.setOnClickListener(null);
        view2131362278 = null;
        view2131363196.setOnClickListener(null);
        view2131363196 = null;
        view2131363197.setOnClickListener(null);
        view2131363197 = null;
    }
}
