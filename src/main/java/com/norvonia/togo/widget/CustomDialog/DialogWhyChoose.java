/*
 * Shows a dialog with a sliding gallery of the six images listed below, an indicator row for it
 * and a confirm button whose click goes to a callback the caller sets. The layout must be set
 * before ButterKnife binds the views, and the gallery starts in the constructor.
 */
package com.norvonia.togo.widget.CustomDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvonia.togo.R;
import com.norvonia.togo.util.AutoAdGallery;

/**
 * 自定义弹出dialog
 */

public class DialogWhyChoose extends Dialog{

    @BindView(R.id.autoAdGallery)
    AutoAdGallery autoAdGallery;
    @BindView(R.id.dialog_view_indicator)
    LinearLayout indicator;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * Drawable resources handed to the gallery as its images.
     */
    int[] idWhyChoose={R.drawable.img_why_5,
            R.drawable.img_why_1,R.drawable.img_why_6,R.drawable.img_why_198,R.drawable.img_why_240,
            R.drawable.img_why_108};

    public DialogWhyChoose(Context context) {
        this(context, 0);
    }

    public DialogWhyChoose(Context context, int themeResId) {
        this(context, themeResId,0);
    }

    /**
     * The context is cast to Activity for the gallery, so a context that is not an Activity throws
     * ClassCastException; position is passed straight on to the gallery's start call.
     */
    public DialogWhyChoose(Context context, int themeResId, int position) {
        super(context, themeResId);
        this.setContentView(R.layout.dialog_why_choose);
        ButterKnife.bind(this);
        autoAdGallery.setScaleType(ImageView.ScaleType.FIT_XY);
        autoAdGallery.start((Activity) context, R.drawable.ic_loading, null, idWhyChoose, 0, indicator, R.drawable.point_focursed_teal_8dp, R.drawable.point_normal_8dp, 2 , position);
    }

    @OnClick({R.id.btn_confirm})
    void onClick(){
        onButtonClick.onClick();
    }

    /**
     * Holds one callback only; a later call replaces the earlier one.
     */
    public void setOnButtonClick(OnButtonClick onButtonClick){
        this.onButtonClick=onButtonClick;
    }

    private OnButtonClick onButtonClick;

    public interface OnButtonClick{
        void onClick();
    }
}
