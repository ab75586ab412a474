/*
 * Fills a countdown view with a background image loaded by URL, hour, minute, second and
 * sub-second digits, a title, a label and a second line. createView must run first, since it
 * inflates mView and binds the fields. Unlike the banner setters in LimitHeaderViewHolder, the
 * text setters here write whatever they get, so a null value empties the TextView.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;

import java.util.Locale;

public class LimitTimeViewHolder extends BaseHeaderViewHolder {

    @BindView(R.id.img_pin_limit_time_bg)
    ImageView mImageBg;
    @BindView(R.id.tv_pin_detail_limit_hour)
    TextView mTvHour;
    @BindView(R.id.tv_pin_detail_limit_min)
    TextView mTvMin;
    @BindView(R.id.tv_pin_detail_limit_sec)
    TextView mTvSec;
    @BindView(R.id.tv_pin_detail_limit_msec)
    TextView mTvMSec;
    @BindView(R.id.tv_pin_detail_count_time_title)
    TextView mTvTitle;
    @BindView(R.id.tv_pin_detail_limit_label)
    TextView mTvLabel;
    @BindView(R.id.second_title)
    TextView mTvSecond;

    public LimitTimeViewHolder(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_time_limit, null);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    public void setBgImage(String url) {
        Glide.with(mActivity)
                .load(url)
                .into(mImageBg);
    }

    /**
     * Hours, minutes and seconds are padded to at least two digits, but longer values are not cut.
     * For example 5, 7, 9 shows as "05", "07", "09", and 123 hours shows as "123".
     */
    public void setTime(int hour, int minute, int second, int msec) {
        mTvHour.setText(String.format(Locale.CHINA, "%02d", hour));
        mTvMin.setText(String.format(Locale.CHINA, "%02d", minute));
        mTvSec.setText(String.format(Locale.CHINA, "%02d", second));
        // The last field is not padded, so 5 shows as "5" and 45 as "45". The fixed locale keeps
        // the digit formatting the same whatever the device locale is.
        mTvMSec.setText(String.format(Locale.CHINA, "%s", msec));
    }

    public void setTitle(String text) {
        mTvTitle.setText(text);
    }

    public void setLabel(String text) {
        mTvLabel.setText(text);
    }

    public void setSecondText(String text) {
        mTvSecond.setText(text);
    }
}
