/*
 * Pull-to-refresh header for SmartRefreshLayout that steps through a frame animation by hand:
 * while pulling, onPulling picks one of frames 0 to 11 from the pull percent; on release it holds
 * frame 11 and starts a rotate animation; a finished or cancelled refresh clears that rotation.
 * Each constructor calls initView, which inflates the layout into this view, binds mImgHeader
 * through ButterKnife and prepares both animations before any callback uses them. Callbacks it
 * does not need are left empty.
 */
package com.eldedor.app.decor.widget.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.eldedor.app.decor.R;

public class TogoRefreshHeader extends LinearLayout implements RefreshHeader {
    @BindView(R.id.img_togo_header)
    ImageView mImgHeader;
    Animation                mAnimRelease;
    /**
     * The animation-list drawable taken from mImgHeader; its frames are chosen one at a time by
     * index rather than played.
     */
    AnimationDrawable        mAnimPullDown;

    public TogoRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public TogoRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TogoRefreshHeader(Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_togo_header,this);
        // inflate with a root returns that root, so this binds the header itself, which fills
        // mImgHeader before the next line reads it.
        ButterKnife.bind(view);
        mImgHeader.setImageResource(R.drawable.anim_togo_header);
        mAnimPullDown = (AnimationDrawable)mImgHeader.getDrawable();
        mAnimRelease = AnimationUtils.loadAnimation(context,R.anim.anim_togo_rotate);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        // Frame 11 is the last one onPulling can reach, so the image stays on the fully pulled
        // frame while it rotates.
        mAnimPullDown.selectDrawable(11);
        mImgHeader.startAnimation(mAnimRelease);
    }

    // 刷新头偏移样式
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        // select frame by pull percent
        int index = (int) (percent/0.12);
        if (index > 11) {
            index = 11;
        }
        if (index < 0) {
            index = 0;
        }
        mAnimPullDown.selectDrawable(index);
    }


    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Stops the rotation started in onReleased; the selected frame is not reset here, so the
        // next pull sets it again in onPulling.
        mImgHeader.clearAnimation();
        return 0;
    }

    //----------------------SmartRefreshLayout----------------------

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }



    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {

    }


    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // A cancelled pull and a finished refresh both stop the rotation; other states change
        // nothing.
        switch (newState) {
            case PullDownCanceled:
                mImgHeader.clearAnimation();
                break;
            case RefreshFinish:
                mImgHeader.clearAnimation();
                break;
            default:
                break;
        }
    }


    @NonNull
    @Override
    public View getView() {
        return this;
    }

}
