/*
 * A popup window that shows a product's prices, description and title, and collects a name and a
 * mobile number before the user can apply. getPopupView inflates the layout into popupView.
 * bindEvent, called from the constructor, looks up the child views in popupView, attaches the
 * listeners, and does nothing while popupView is still null. setData writes into those views, so
 * it only works after they were found. Each edit to either field re-runs setBtnEnable, which
 * caches both strings and enables the apply button. A click on that button passes the cached
 * strings to the registered OnApplyClickListener.
 */
package com.norvonia.togo.widget.BasePopup;

import android.app.Activity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.bean.material.MaterialBeanPart2;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.listener.TogoTextWatcher;
import com.norvonia.togo.widget.TogoToolbar;

public class MaterialProductPopup extends BasePopupWindow implements View.OnClickListener{
    private static final String TAG=MaterialProductPopup.class.getSimpleName();
    private Button btnApply;
    private EditText editName,editMobile;
    private TogoToolbar toolbar;

    private TextView tvActivityPrice,tvMarketPrice,tvDes;
    private String strMobile,strName;
    /**
     * Assigned only in getPopupView; bindEvent and getClickToDismissView look their views up in
     * it.
     */
    private  View popupView;

    public MaterialProductPopup(Activity context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        if (popupView!=null){
            editName  = (EditText) popupView.findViewById(R.id.popup_edit_name);
            editMobile= (EditText) popupView.findViewById(R.id.popup_edit_mobile);
            editMobile= (EditText) popupView.findViewById(R.id.popup_edit_mobile);
            toolbar= (TogoToolbar) popupView.findViewById(R.id.toolbar);
            btnApply= (Button) popupView.findViewById(R.id.popup_btn_apply);
            tvActivityPrice= (TextView) findViewById(R.id.popup_tv_product_activity_price);
            tvMarketPrice= (TextView) findViewById(R.id.popup_tv_product_market_price);
            tvDes= (TextView) findViewById(R.id.popup_tv_product_des);
            // Both watchers call setBtnEnable after every change, so the button state always
            // follows the current text of both fields.
            editMobile.addTextChangedListener(new TogoTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                //检查手机号码
                    setBtnEnable();
                }
            });
            editName.addTextChangedListener(new TogoTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                //检查name
                    setBtnEnable();
                }
            });
            btnApply.setOnClickListener(this);
            // The toolbar's right image closes the popup without any further callback.
            toolbar.setOnRightImgListener(new TogoToolbar.OnRightImgClickListener() {
                @Override
                public void onRightImgClick() {
                   dismiss();
                }
            });
        }
    }

    /**
     * Needs a non-null bean and the text views and toolbar already found by bindEvent.
     */
    public void setData(MaterialBeanPart2.Bean productBean){
        Log.e(TAG,"setDatasdfasdfa");
        String strMarketPrice=String.format(mContext.getResources().getString(R.string.market_price),productBean.getMarket_price(),productBean.getUnit());
        SpannableString spanMarketPrice = new SpannableString(strMarketPrice);
        // The strikethrough covers index 4 to the end, so the first four characters stay plain;
        // the formatted text must be at least four characters long.
        spanMarketPrice.setSpan(new StrikethroughSpan(), 4, spanMarketPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMarketPrice.setText(spanMarketPrice);
        String strActivityPrice=String.format(mContext.getResources().getString(R.string.activity_price),productBean.getActivity_price(),productBean.getUnit());
        SpannableString spanActivityPrice = new SpannableString(strActivityPrice);
        tvActivityPrice.setText(spanActivityPrice);
        tvDes.setText(productBean.getDescription());
        toolbar.setMiddleText(productBean.getTitle());

    }
    /**
     * Also caches the strings that onClick reports. Example: name "A" with an empty mobile
     * disables the button, and typing "1" into mobile then enables it.
     */
    private void setBtnEnable( ){
        strMobile=editMobile.getText().toString();
        strName=editName.getText().toString();
        if(TextUtils.isEmpty(strMobile)||TextUtils.isEmpty(strName)){
        btnApply.setEnabled(false);
        }
        else{
            btnApply.setEnabled(true);
        }
    }
    @Override
    protected Animation getShowAnimation() {
        return getTranslateAnimation(0, DisplayUtils.getScreenHeight(mContext), 300);
    }

    @Override
    protected View getClickToDismissView() {
        // Looks the view up in popupView, so getPopupView must have run first.
        return popupView.findViewById(R.id.popup_view_material_product_detail);
    }

    @Override
    public View getPopupView() {
         // Each call inflates a fresh layout and replaces popupView, so views found earlier belong
         // to the previous inflation.
         popupView= LayoutInflater.from(mContext).inflate(R.layout.popup_material_product_detail,null);
        return popupView;
    }

    @Override
    public View getAnimView() {
        // Returns null rather than a view.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.popup_btn_apply:
                if(onApplyClickListener!=null){
                    // Passes the strings cached by the last setBtnEnable run; they are null if
                    // neither field was ever edited.
                    onApplyClickListener.onApplyClick(strName,strMobile);
                }
                break;
            default:
                break;
        }
    }
     public interface OnApplyClickListener {
         void onApplyClick(String strName, String strMobile);
     }
    public OnApplyClickListener onApplyClickListener;
    /**
     * Replaces any earlier listener; only one is kept.
     */
    public  void setOnApplyClickListener(OnApplyClickListener onApplyClickListener){
        Log.e(TAG,"setOnApplyClickListener");
        this.onApplyClickListener  =onApplyClickListener;
    }

}
