/*
 * Shows two, three or four activity tiles, picking one of three inflated layouts by tile count.
 * The count starts from the first styleable attribute (default -1, which inflates nothing) and is
 * later forced to match the list given to setData, which rebuilds the children when the sizes
 * differ. listViewItem keeps the tiles in slot order so that tile i is filled from data element i.
 * Clicks are mapped from the tile's view id back to that same index before reaching the
 * OnItemClickListener.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.bean.HomePageActivitiesNew;
import com.eldedor.app.decor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页专题活动区域. 分三类布局, 包含2,3,4项
 *
 */

public class ActivityAreaLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Sentinel for a missing count attribute; it matches no case in init, so no tiles exist until
     * setData supplies a size.
     */
    private static final int DEFAULT_COUNT = -1;

    private static final int COUNT_TWO = 2;
    private static final int COUNT_THREE = 3;
    private static final int COUNT_FOUR = 4;

    /**
     * Index of the last tapped tile, set in onClick from the tile's view id.
     */
    private int position;

    private List<HomePageActivitiesNew.ActiveBean> data = new ArrayList<>();

    /**
     * Number of tiles laid out; only 2, 3 and 4 inflate anything, and any other value leaves the
     * layout empty.
     */
    private int count;

    /**
     * init only appends to this list, so setData clears it before rebuilding.
     */
    private List<ActivityAreaLayoutItem> listViewItem = new ArrayList<>();

    ActivityAreaLayoutItem item1;
    ActivityAreaLayoutItem item2;
    ActivityAreaLayoutItem item3;
    ActivityAreaLayoutItem item4;

    public ActivityAreaLayout(@NonNull Context context) {
        this(context, null);
    }

    public ActivityAreaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The first attribute of the ActivityAreaLayout styleable gives the initial tile count.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActivityAreaLayout);
        count = typedArray.getInteger(0, DEFAULT_COUNT);
        typedArray.recycle();

        init();
    }

    /**
     * 初始化view, 部分的业务代码需要在属性条件下的初始化配置和动态配置项初始化
     */
    private void init() {
        // Dropping the old children and nulling the slots lets init run again for a new count
        // without tiles from the previous layout surviving.
        this.removeAllViews();
        item1 = item2 = item3 = item4 = null;
        // Example: count 3 inflates the three-tile layout and binds slots 1 to 3, leaving item4
        // null.
        switch (count) {
            case COUNT_TWO:
                inflate(getContext(), com.norvonia.togo.R.layout.list_item_activity_area_2, this);
                item1 = (ActivityAreaLayoutItem)findViewById(com.norvonia.togo.R.id.activity_area_view_1);
                item2 = (ActivityAreaLayoutItem)findViewById(com.norvonia.togo.R.id.activity_area_view_2);
                break;
            case COUNT_THREE:
                inflate(getContext(), com.norvonia.togo.R.layout.list_item_activity_area_3, this);
                item1 = (ActivityAreaLayoutItem)findViewById(com.norvonia.togo.R.id.activity_area_view_1);
                item2 = (ActivityAreaLayoutItem)findViewById(com.norvonia.togo.R.id.activity_area_view_2);
                item3 = (ActivityAreaLayoutItem)findViewById(com.norvonia.togo.R.id.activity_area_view_3);
                break;
            case COUNT_FOUR:
                inflate(getContext(), com.norvonia.togo.R.layout.list_item_activity_area_4, this);
                item1 = (ActivityAreaLayoutItem)findViewById(com.norvonia.togo.R.id.activity_area_view_1);
                item2 = (ActivityAreaLayoutItem)findViewById(com.norvonia.togo.R.id.activity_area_view_2);
                item3 = (ActivityAreaLayoutItem)findViewById(com.norvonia.togo.R.id.activity_area_view_3);
                item4 = (ActivityAreaLayoutItem)findViewById(com.norvonia.togo.R.id.activity_area_view_4);
                break;
        }
        // Both calls rely on the item fields just bound, so they must follow the switch.
        addView();
        initListener();
    }

    // 添加到集合中
    private void addView(){
        if(item1 != null){
            listViewItem.add(item1);
        }
        if(item2 != null){
            listViewItem.add(item2);
        }
        if(item3 != null){
            listViewItem.add(item3);
        }
        if(item4 != null){
            listViewItem.add(item4);
        }
    }

    /**
     * The layout handles every tile click itself and tells the tiles apart by view id in onClick.
     */
    private void initListener(){
        if(item1 != null){
            item1.setOnClickListener(this);
        }
        if(item2 != null){
            item2.setOnClickListener(this);
        }
        if(item3 != null){
            item3.setOnClickListener(this);
        }
        if(item4 != null){
            item4.setOnClickListener(this);
        }
    }

    /**
     * 外部传入需要显示的数据
     * @param data
     */
    public void setData(List<HomePageActivitiesNew.ActiveBean> data){
        // The caller's list is stored as given; onClick later indexes into this same list.
        this.data = data;
        // 重置view, 防止view和data不匹配
        if(count != data.size()){
            count = data.size();
            listViewItem.clear();
            init();
        }
        notifyDataChanged();
    }

    /**
     * 通知数据已经改变, 刷新用户界面
     */
    private void notifyDataChanged(){
        // With an empty list the tiles keep whatever they showed before.
        if(data == null || data.size() == 0){
            return;
        }
        // Bounded by both sizes, so any beans beyond the number of tiles are ignored.
        for(int i = 0; i < data.size() && i < listViewItem.size(); i++){
            ActivityAreaLayoutItem itemView = listViewItem.get(i);
            HomePageActivitiesNew.ActiveBean bean = data.get(i);
            itemView.setTitle(bean.getTitle());
            itemView.setTitleColor(bean.getTitle_color());
            itemView.setDes(bean.getLine1(), bean.getLine2());
            itemView.setBottomImageUrl(bean.getImage_url());
            // Only the two-tile layout gets fixed header images, one drawable for the first tile
            // and another for the second.
            if(count == COUNT_TWO){
                if(i == 0){
                    itemView.setHeaderImageResource(com.norvonia.togo.R.drawable.mfsjbj);
                }else{
                    itemView.setHeaderImageResource(com.norvonia.togo.R.drawable.cjtgh);
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Tile ids map to indexes 0 to 3, the same order addView uses.
        int id = v.getId();
        switch (id) {
            case com.norvonia.togo.R.id.activity_area_view_1:
                position = 0;
                break;
            case com.norvonia.togo.R.id.activity_area_view_2:
                position = 1;
                break;
            case com.norvonia.togo.R.id.activity_area_view_3:
                position = 2;
                break;
            case com.norvonia.togo.R.id.activity_area_view_4:
                position = 3;
                break;
        }
        if(data == null || data.size() == 0){
            return;
        }
        // position indexes the list that filled the tiles, so the bean handed over is the one
        // shown on the tapped tile.
        HomePageActivitiesNew.ActiveBean bean = data.get(position);
        if(onItemClickListener != null){
            onItemClickListener.onItemClick(position, bean);
        }
    }

    /**
     * item点击的事件监听. 传入点击元素的位置和实体类
     */
    public interface OnItemClickListener{
        /**
         * Receives the zero-based tile index and the bean shown there.
         */
        void onItemClick(int position, HomePageActivitiesNew.ActiveBean bean);
    }

    /**
     * Optional; onClick skips the callback while it is null.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
