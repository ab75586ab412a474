/*
 * Fills a grid with image files from one directory. The user can toggle files in and out of a
 * selection up to a maximum count, and long-press any file to view it full screen. convert binds
 * each cell: it sets a placeholder and the file path, clears the selected look, wires the tap and
 * long-press handlers, and finally restores the selected look if the path is already selected. The
 * selection lives in a static list of full paths shared by every instance, while the running count
 * is per instance and starts from the value passed in.
 */
package com.norvonia.togo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;
import com.norvonia.togo.util.CommonUtils;

import java.util.LinkedList;
import java.util.List;

public class MySelecterPicAdapter extends CommonAdapter<String> {

    /**
     * Directory prefix, joined with "/" and each item name to form the full path used for display,
     * decoding and as the selection key.
     */
    private String mDirPath;
    private int maxSelectLength; //最大可选数
    /**
     * Static, so selections outlive any one adapter and are seen by every instance. Entries are
     * full paths: dir "/a" and item "b.jpg" give "/a/b.jpg".
     */
    public static LinkedList<String> mSelectedImage = new LinkedList<String>();
    /**
     * Count checked against maxSelectLength. It starts from the constructor value, not from the
     * size of mSelectedImage.
     */
    private int currentSelecLength;
    private Context context;

    public MySelecterPicAdapter(Context mContext, List<String> mDatas, int mItemLayoutId,String mDirPath,int maxSelectLength,int currentSelecLength) {
        super(mContext, mDatas, mItemLayoutId);
        this.mDirPath = mDirPath;
        this.maxSelectLength = maxSelectLength;
        this.context = mContext;
        this.currentSelecLength = currentSelecLength;
    }


    @Override
    public void convert(ViewHolder helper, final String item) {
        // The placeholder is set first so a recycled cell does not show the previous picture while
        // the new one loads.
        helper.setImageRescourse(R.id.iv_item_select, R.drawable.pictures_no);
        helper.setImageByUrl(R.id.iv_item_select, mDirPath + "/" + item);

        final ImageView mImageView = (ImageView) helper.getView(R.id.iv_item_select);
        final ImageButton mSelect = (ImageButton) helper.getView(R.id.imb_item_select);  //点击后显示的选中图标
        // Resets the cell to the unselected look because it may be reused; the check at the end of
        // convert reapplies the look for selected paths.
        mSelect.setVisibility(View.GONE);
        mImageView.setColorFilter(null);

        mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping a selected path removes it and decrements the count. Otherwise the path
                // is added only while the count is below the maximum: with a maximum of 9 and a
                // count of 9, the tap only shows the limit message.
                if (mSelectedImage.contains(mDirPath + "/" + item)) {
                    mSelectedImage.remove(mDirPath + "/" + item);
                    mSelect.setVisibility(View.GONE);
                    mImageView.setColorFilter(null);
                    currentSelecLength--;
                } else {
                    if (currentSelecLength < maxSelectLength) {
                        mSelect.setVisibility(View.VISIBLE);
                        mSelectedImage.add(mDirPath + "/" + item);
                        currentSelecLength++;
                        mImageView.setColorFilter(Color.parseColor("#990EC9C3"));
                    } else {
                        // The message takes the maximum, formatted by CommonUtils.numberToString,
                        // as its format argument.
                        String str= CommonUtils.numberToString(maxSelectLength);
                        Toast toast = Toast.makeText(mContext,mContext.getString(R.string.text_MaxPhoto,str), Toast.LENGTH_SHORT);
                        if (!(toast instanceof Toast)) {
                            toast.show();
                        } else {
                            VdsAgent.showToast(toast);
                        }
                    }
                }
            }
        });

        // 长按预览大图，点击预览关闭
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ImageView imageView = new ImageView(context);
                // The file is decoded, sampled down towards the screen size, into a full-screen popup.
                // If the file cannot be decoded, decodeFile returns null and only the background shows.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mDirPath + "/" + item, options);
                int reqWidth = context.getResources().getDisplayMetrics().widthPixels;
                int reqHeight = context.getResources().getDisplayMetrics().heightPixels;
                int inSampleSize = 1;
                // Doubles the sample size while halving once more would still leave either
                // dimension at least screen-sized. A 4000x3000 file on a 1080x1920 screen stops at
                // 2, since 4000/4=1000 < 1080 and 3000/4=750 < 1920, so it decodes at 2000x1500.
                while (options.outWidth / (inSampleSize * 2) >= reqWidth
                        || options.outHeight / (inSampleSize * 2) >= reqHeight) {
                    inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = inSampleSize;
                Bitmap bitmap = BitmapFactory.decodeFile(mDirPath + "/" + item, options);
                imageView.setBackgroundColor(context.getResources().getColor(R.color.translucence));
                imageView.setImageBitmap(bitmap);
                // The popup fills the screen, and tapping the image dismisses it.
                final PopupWindow window = new PopupWindow(imageView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                if (!(window instanceof PopupWindow)) {
                    window.showAtLocation(mImageView, Gravity.CENTER, 0, 0);
                } else {
                    VdsAgent.showAtLocation(window, mImageView, Gravity.CENTER, 0, 0);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        window.dismiss();
                    }
                });
                // Returning true consumes the long press, so the cell's tap handler does not also
                // run and toggle the selection.
                return true;
            }
        });

        // Runs after the listeners so that a recycled cell whose path is selected shows the mark
        // and tint again.
        if (mSelectedImage.contains(mDirPath + "/" + item)) {
            mSelect.setVisibility(View.VISIBLE);
            mImageView.setColorFilter(Color.parseColor("#990EC9C3"));
        }

    }

    /**
     * Returns the shared static list itself, so changes made by the caller affect every adapter.
     */
    public LinkedList<String> getSelectedImage() {
        return mSelectedImage;
    }

    /**
     * Empties the shared selection; currentSelecLength is not reset here.
     */
    public void clearSelectedImage() {
        mSelectedImage.clear();
    }
}
