/*
 * Full-screen dialog that plays an animated loading image while a save runs. onCreateView inflates
 * the layout and starts the GIF, then onActivityCreated adjusts the dialog window.
 */
package com.eldedor.app.decor.page.budgetsetting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.decor.R;

/**
 * 展示loading gif图片
 */
public class LoadingAnimationFragment extends DialogFragment {

    @BindView(R.id.img_loading)
    ImageView mImgLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_loading_animation, container, false);
        ButterKnife.bind(this, viewRoot);
        // Glide decodes the drawable as a GIF, so the image animates instead of showing a single
        // frame.
        Glide.with(this).asGif().load(R.drawable.loading_animation).into(mImgLoading);
        return viewRoot;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before super.onActivityCreated, which sets the
        // dialog's content view; requesting it afterwards makes the window throw.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent background and a match-parent layout make the dialog cover the screen
        // while showing only the animation.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        VdsAgent.showDialogFragment(this, manager, tag);
    }
}
