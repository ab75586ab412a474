/*
 * Builds a form row from a layout that holds name, phone, city and persons-count fields, and binds
 * those fields with ButterKnife. The setters only push text into the bound views. The city tap and
 * the submit tap each log a Statistics event and then call the ClickCallBack set through
 * setClickCallBack.
 */
package com.eldedor.app.decor.page.decorchannel.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.Statistics;

/**
 * @package com.eldedor.app.decor.page.decorchannel.view
 * 整装频道完善信息
 */
public class ImproveInfoView extends LinearLayout {

    /**
     * Kept only so the click handlers can pass it to Statistics.onClickEvent.
     */
    private final Context mContext;

    //姓名
    @BindView(R.id.et_name)
    EditText mName;

    //手机号码
    @BindView(R.id.et_phone)
    EditText mPhone;

    //选择的城市
    @BindView(R.id.tv_choose_city)
    TextView mChooseCity;

    //人数
    @BindView(R.id.tv_persons_num)
    TextView mPersonsNum;

    /**
     * Both click handlers call this without checking it, so setClickCallBack must run before the
     * user can tap.
     */
    private ClickCallBack mClickCallBack;

    public ImproveInfoView(Context context) {
        super(context);
        mContext = context;
        // The layout is inflated with no parent, so it gets explicit full-width, wrap-height
        // params before it is added.
        View view = View.inflate(context, R.layout.item_view_decor_company_info, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Binds against the inflated child, because the views with these ids live there.
        ButterKnife.bind(this,view);
        addView(view);
    }

    /**
     * 点击回调
     */
    public interface ClickCallBack {

        void choseCity();
        void reportInfo(String name, String phone);
    }

    /**
     * 设置点击回调
     * @param callBack
     */
    public void setClickCallBack(ClickCallBack callBack) {

        mClickCallBack = callBack;
    }

    /**
     * 设置选择人数
     * @param personsNum
     */
    public void setPersonsNum(int personsNum) {

        // The int is turned into decimal text, so 3 shows as "3".
        mPersonsNum.setText(personsNum + "");
    }

    /**
     * 设置选择城市
     * @param cityName
     */
    public void setCityText(String cityName) {

        mChooseCity.setText(cityName);
    }

    /**
     * 设置用户手机号
     * @param phone
     */
    public void setPhoneText(String phone) {

        mPhone.setText(phone);
    }

    /**
     * 选择城市
     */
    @OnClick(R.id.layout_choose_city)
    public void clickChooseCity() {

        Statistics.onClickEvent(mContext,"click_decorchannel_choose_city");
        mClickCallBack.choseCity();
    }

    /**
     * 提交信息
     */
    @OnClick(R.id.btn_channel_report)
    public void clickReport() {

        Statistics.onClickEvent(mContext,"click_decorchannel_report_design");
        String name = mName.getText().toString();
        String phone = mPhone.getText().toString();
        // Passes the raw text as typed. The city and persons count are not part of this call.
        mClickCallBack.reportInfo(name,phone);
    }
}
