/*
 * Shows a dialog with an image loaded from a URL and a cancel view, and passes a tap on either one
 * to a callback. Both click handlers call the callback set through setOnHomeCancleClick without a
 * null check, so it has to be set before the user can tap.
 */
package com.norvonia.togo.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.norvonia.togo.R;
import com.eldedor.app.decor.GlideApp;

public class HomePageActesDialog extends Dialog {
    private RequestManager glideRequest;
    private ImageView imgHomePageActes,imgHomePageCancle;
    private IClickCancle iClickCancle;

    public HomePageActesDialog(Context context) {
        // Delegates with theme 0, which lets Dialog pick its default theme, and with a null URL.
        this(context,0,null);
    }

    public HomePageActesDialog(Context context, int themeResId, String url) {
        super(context, themeResId);
        setContentView(R.layout.dialog_home_page_activities);
        glideRequest = Glide.with(getContext());
        imgHomePageActes = findViewById(R.id.dialog_home_page_img);
        imgHomePageCancle = findViewById(R.id.dialog_home_page_cancle);
        GlideApp.with(getContext()).load(url).placeholder(R.drawable.ic_small_loading).into(imgHomePageActes);
        imgHomePageActes.setOnClickListener(v -> {
            iClickCancle.onClickImage();
        });
        imgHomePageCancle.setOnClickListener(v -> {
            iClickCancle.onClickCancle();
        });
    }

    public void setOnHomeCancleClick(IClickCancle cancle){
        this.iClickCancle = cancle;
    }

    public interface IClickCancle{
        void onClickCancle();
        void onClickImage();
    }

}
