/*
 * Shows a home-page function area with one centre tile, four corner text tiles and a left-top
 * corner badge, and turns taps into item callbacks. The constructors inflate the layout, collect
 * the five TextViews in a fixed order (centre, left-top, right-top, left-bottom, right-bottom) and
 * register this view as their click handler. setAllData sets the centre image, writes bean titles
 * into the views in that order and keeps the list. onClick then maps the tapped view to the bean
 * at the same index and passes it to the OnItemClickListener. If that lookup or the listener
 * throws, a short retry toast is shown instead.
 */
package com.norvonia.togo.widget.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.HomePageFunctionEntity;
import com.norvonia.togo.bean.HomePageFunctionEntity.DataBean.BaseBean;
import com.norvonia.togo.util.T;

import java.util.ArrayList;
import java.util.List;

public class TogoFuncArea extends FrameLayout implements View.OnClickListener {
    private LinearLayout content;
    /**
     * 中心图片
     */
    private ImageView imgMain;
    /**
     * 各位置的TextView
     */
    private List<TextView> dataView;
    /**
     * Beans from the last non-empty setData call; onClick reads them by tile index. The list
     * starts empty, so a tap before any data arrives only toasts.
     */
    private List<BaseBean> dataString;
    private View viewMain;//首页中间 用于一个view控制点击效果
    private TextView tvMain;//首页中间
    private TextView tvLt;//左上
    private View viewLTCorner;//左上角
    private TextView tvLTCorner;//左上角
    private TextView tvLb;//左下
    private TextView tvRt;//右上
    private TextView tvRb;//右下

    public TogoFuncArea(Context context) {
        this(context, null);
    }

    public TogoFuncArea(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initData must run first because initView appends to dataView. initListener must run last
     * because it needs the views that initView finds.
     */
    public TogoFuncArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        dataString = new ArrayList<>();
        dataView = new ArrayList<>();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        inflate(getContext(), R.layout.togo_home_func_area, this);
        content = (LinearLayout) findViewById(R.id.content);
        content.setBackground(getResources().getDrawable(R.drawable.function_area_back));

        viewMain = findViewById(R.id.togo_home_func_area_view_main);
        imgMain = (ImageView) findViewById(R.id.togo_home_func_area_img_main);
        tvMain = (TextView) findViewById(R.id.togo_home_func_area_tv_main);
        tvLt = (TextView) findViewById(R.id.togo_home_func_area_tv_lt);

        viewLTCorner = findViewById(R.id.togo_home_func_area_view_lt_corner);
        tvLTCorner = (TextView) findViewById(R.id.togo_home_func_area_tv_lt_corner);
        tvLb = (TextView) findViewById(R.id.togo_home_func_area_tv_lb);
        tvRt = (TextView) findViewById(R.id.togo_home_func_area_tv_rt);
        tvRb = (TextView) findViewById(R.id.togo_home_func_area_tv_rb);
        //0-tvMain;1-tvLt;2-tvRt;3-tvLb;4-tvRb;
        dataView.add(tvMain);
        // This order has to match the indices onClick reads: left-top 1, right-top 2, left-bottom
        // 3, right-bottom 4.
        dataView.add(tvLt);
        dataView.add(tvRt);
        dataView.add(tvLb);
        dataView.add(tvRb);
    }

    /**
     * 返回指定下标的View
     *
     * @param position
     * @see #getDataView()
     */
    public TextView getTextViewByPosition(int position) {
        // Positions 5 and above return null; for example, with five views, position 5 fails the
        // size check. A negative position passes the check and makes ArrayList.get throw.
        return dataView != null && dataView.size() > position ? dataView.get(position) : null;
    }

    /**
     * 返回所有view
     *
     * @see #getTextViewByPosition(int)
     */
    public List<TextView> getDataView() {
        // Returns the internal list itself, so a caller that edits it changes which view setData
        // writes each title to.
        return dataView;
    }

    /**
     * visible takes a View visibility constant and applies it to the badge container; the text is
     * set whatever that value is.
     */
    public void setLTCorner(int visible, String time) {
        viewLTCorner.setVisibility(visible);
        tvLTCorner.setText(time);
    }

    public void setLTText(String content) {
        // A null or empty string leaves the earlier text in place.
        if (!TextUtils.isEmpty(content)) {
            tvLt.setText(content);
        }
    }

    private void initListener() {
        viewMain.setOnClickListener(this);
        tvLt.setOnClickListener(this);
        tvLb.setOnClickListener(this);
        tvRt.setOnClickListener(this);
        tvRb.setOnClickListener(this);
    }

    /**
     * 设置中心ImageView的图片
     *
     * @param resId
     */
    public void setImgMainResource(int resId) {
        // An id of 0 or less is skipped and the current image stays.
        if (resId > 0)
            imgMain.setImageResource(resId);
    }

    /**
     * 通过listData为每一个TextView设置显示内容
     * 取值时得按照 0开始
     *
     * @param data
     * @param num
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setData(List<BaseBean> data, int num) {
        // Hiding leaves dataString unchanged, so taps on the hidden widget would still resolve
        // against the previous beans.
        if (data == null || data.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Keeps the caller's list reference. Beans past index 4 are never displayed, and onClick
        // never reads them.
        this.dataString = data;
        // Only the first data.size() views, at most all of dataView, are updated. The rest keep
        // their earlier text and background.
        for (int i = 0; i < data.size() && i < dataView.size(); i++) {
            dataView.get(i).setText(data.get(i).getTitle());
            // num picks one of three background drawables for the tile and the centre view. Any
            // other value, such as the 0 used by the titles-only overload, leaves backgrounds
            // unchanged.
            switch (num) {
                case 1:
                    viewMain.setBackground(getResources().getDrawable(R.drawable.home_function_text));
                    dataView.get(i).setBackground(getResources().getDrawable(R.drawable.home_function_text));
                    break;
                case 2:
                    viewMain.setBackground(getResources().getDrawable(R.drawable.home_function_text2));
                    dataView.get(i).setBackground(getResources().getDrawable(R.drawable.home_function_text2));
                    break;
                case 3:
                    viewMain.setBackground(getResources().getDrawable(R.drawable.home_function_text3));
                    dataView.get(i).setBackground(getResources().getDrawable(R.drawable.home_function_text3));
                    break;
            }

        }


    }

    /**
     * 用来设置所有数据
     *
     * @param resId
     * @param listData 数据集合 下标参考setData();
     * @see #setImgMainResource(int)
     */
    public void setAllData(int resId, List<BaseBean> listData, int number) {
        setImgMainResource(resId);
        setData(listData, number);
    }

    /** 各项只有标题 (旧首页的功能区), 背景不变 */
    public void setAllData(int resId, List<String> titles) {
        // For example, titles ["A","B"] set tvMain to "A" and tvLt to "B" and leave the other
        // tiles as they were. A later tap on the right-top tile asks for index 2 and gets the
        // retry toast. A null list throws here.
        List<BaseBean> listData = new ArrayList<>();
        for (String title : titles) {
            BaseBean bean = new BaseBean();
            bean.setTitle(title);
            listData.add(bean);
        }
        // Number 0 matches no background case, so only the titles change.
        setAllData(resId, listData, 0);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the VdsAgent analytics hook before dispatching it.
        VdsAgent.onClick(this, view);
        // With no listener set, taps do nothing, not even the toast.
        if (listener != null) {
            switch (view.getId()) {
                case R.id.togo_home_func_area_view_main:
                    try {
                        // The catch covers an index past the end of dataString when fewer than
                        // five beans were set, and also any exception thrown by the listener
                        // itself.
                        listener.onItemClick(dataString.get(0));
                    } catch (Exception e) {
                        toast();
                    }
                    break;
                case R.id.togo_home_func_area_tv_lt:
                    try {
                        listener.onItemClick(dataString.get(1));
                    } catch (Exception e) {
                        toast();
                    }
                    break;
                case R.id.togo_home_func_area_tv_lb:
                    try {
                        // Left-bottom maps to index 3, not 2, because it follows right-top in
                        // dataView order.
                        listener.onItemClick(dataString.get(3));
                    } catch (Exception e) {
                        toast();
                    }
                    break;
                case R.id.togo_home_func_area_tv_rt:
                    try {
                        listener.onItemClick(dataString.get(2));
                    } catch (Exception e) {
                        toast();
                    }
                    break;
                case R.id.togo_home_func_area_tv_rb:
                    try {
                        listener.onItemClick(dataString.get(4));
                    } catch (Exception e) {
                        toast();
                    }
                    break;
            }
        }
    }

    private void toast() {
        // Shows a short prompt asking the user to try again later.
        T.showShort(getContext(), "请稍后重试");
    }


    /**
     * Package-private and null until setOnItemClickListener is called; passing null there turns
     * taps back into no-ops.
     */
    OnItemClickListener listener;

    /**
     * 设置点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }


    public interface OnItemClickListener {
        /**
         * 点击位置
         * data.get(0) 首页中间
         * data.get(1) 左上
         * data.get(2) 右上
         * data.get(3) 左下
         * data.get(4) 右下
         *
         * @param baseBean
         * @see HomePageFunctionEntity.DataBean
         */
        void onItemClick(BaseBean baseBean);
    }
}
