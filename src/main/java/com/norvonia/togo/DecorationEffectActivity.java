/*
 * Shows a two-column staggered grid of decoration effects that the user filters through four tabs
 * and pages by scrolling or pulling to refresh. onCreate binds the views, then prepares data,
 * views, the shared filter popup and listeners, and then fetches the filter categories and the
 * first page. Clicking a tab fills the one popup grid with that tab's options. Choosing an option
 * stores its id in space_id, part_id, style_id or color_id, resets page to 0 and reloads the list.
 * loadDecorationEffectListEntity is the single list request path: it cancels the previous
 * subscriber, sends the current filters with page + 1, and then replaces the list on page 0 or
 * appends to it.
 */
package com.norvonia.togo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvonia.togo.adapter.DecorationEffectAdapter;
import com.norvonia.togo.adapter.DecorationEffectCategoryAdapter;
import com.norvonia.togo.bean.DecorationEffectCategory;
import com.norvonia.togo.bean.DecorationEffectListEntity;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.widget.Decoration.SpaceItemDecorate;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 装修效果
 */
public class DecorationEffectActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DecorationEffectAdapter.OnItemClickListener {
    private static final String TAG = DecorationEffectActivity.class.getSimpleName();
    @Bind(R.id.ac_decoration_effect_img_back)
    ImageView imgback;
    @Bind(R.id.ac_decoration_effect_view_type)
    TextView tvSpace;
    @Bind(R.id.ac_decoration_effect_view_area)
    TextView tvPart;
    @Bind(R.id.ac_decoration_effect_view_style)
    TextView tvStyle;
    @Bind(R.id.ac_decoration_effect_view_color)
    TextView tvColor;
    @Bind(R.id.ac_decoration_effect_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ac_decoration_effect_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.ac_decoration_effect_no_pic)
    View viewEmpty;

    /**
     * Default titles for the four tabs, read by index 0 to 3 in initView, so the string array
     * needs at least four entries.
     */
    private String[] arrayCategory;

    /** 各筛选类别当前选中的item的位置 */
    int[] positionCategory = {0, 0, 0, 0};
    /** 记录上次点击的筛选项id */
    private int lastClickId;
    /** 装修效果类型 */
    private DecorationEffectCategory.Category decorationEffectCategory;

    /**
     * Kept in a field so that the scroll listener's onScrolled can query it directly.
     */
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    /** 装修效果adapter */
    DecorationEffectAdapter adapter;

    /** popup上的item的adapter */
    private DecorationEffectCategoryAdapter adapterCategory;
    /** 装修效果分类数据 */
    private List<DecorationEffectCategory.Category.Bean> listCategory;
    /** 装修效果数据 */
    private List<DecorationEffectListEntity.DataBean> listDecorationEffect;
    /**
     * One popup and one grid are shared by all four tabs; onClick refills listCategory before each
     * showing.
     */
    private PopupWindow popupWindow;
    private GridView gridPop;

    /** 空间*/
    private String space_id;
    /** 布局 */
    private String part_id;
    /** 风格 */
    private String style_id;
    /** 色系 */
    private String color_id;
    /** 页数 */
    private int page;
    /** 是否正在加载 */
    private boolean loading;
    /**
     * Column count of the staggered grid; the scroll listener sizes its last-positions array from
     * the manager's span count, not from this constant.
     */
    private static final int SPAN_COUNT = 2;
    private Subscriber<DecorationEffectCategory> subscriberCategory;
    /**
     * Held so that each new list request, and onDestroy, can unsubscribe the previous one.
     */
    private Subscriber<DecorationEffectListEntity> subscriberList;
    UserManager manager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_effect);
        // Binding has to come before initView and initListener, which use the bound TextViews,
        // SwipeRefreshLayout and RecyclerView.
        ButterKnife.bind(this);
        manager = UserManager.getInstance();
        // initView and initPop hand listDecorationEffect and listCategory to their adapters, so
        // these lists must exist first; afterwards the code only mutates these same list objects
        // and calls the adapters' notify methods.
        initData();
        initView();
        initPop();
        initListener();
        // Requests the categories and the first list page side by side; tab clicks do nothing
        // until the category response has been stored.
        loadData();
    }

    private void initData() {
        // -1 means that no tab's popup is open.
        lastClickId = -1;
        // page is zero-based here; every request sends page + 1.
        page = 0;
        arrayCategory = getResources().getStringArray(R.array.ac_decoration_effect_category);
        listCategory = new ArrayList<>();
        listDecorationEffect = new ArrayList<>();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initView() {
        tvSpace.setText(arrayCategory[0]);
        tvPart.setText(arrayCategory[1]);
        tvStyle.setText(arrayCategory[2]);
        tvColor.setText(arrayCategory[3]);

        staggeredGridLayoutManager = new StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new DecorationEffectAdapter(this, listDecorationEffect, this);
        recyclerView.addItemDecoration(new SpaceItemDecorate(getResources().getDimensionPixelSize(R.dimen.item_decorate_recycler)));
        recyclerView.setAdapter(adapter);

        // When the spinner is shown from code, it is drawn between the 0 and 200 pixel offsets.
        swipeRefreshLayout.setProgressViewOffset(false, 0, 200);
        // Posted so that setRefreshing runs after the layout is attached; the list subscriber's
        // onNext, onError or onCompleted clears the spinner again.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int[] lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stays -1 when the layout manager matches none of the three types checked below.
                int lastPosition = -1;
                //当前状态为停止滑动状态SCROLL_STATE_IDLE时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager is tested before LinearLayoutManager because it extends
                    // it; the staggered manager set in initView reaches the last branch.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // A staggered grid reports one last visible position per span, so the
                        // largest of them is the true last item: spans ending at 18 and 19 in a
                        // 20-item list give 19, which equals 20 - 1 and triggers the next page.
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                        lastPosition = findMax(lastPositions);
                    }
                    //判断lastVisibleItemPosition是否是当前layoutManager的最后一个item的position
                    if (!loading && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
//                        加载更多  数据
                        page++;
                        // page has just been advanced so this request asks for the following page;
                        // onError steps it back if the request fails.
                        loadDecorationEffectListEntity();

                    }
                }
            }

            // Expects at least one span; starts from the first entry and keeps the largest value.
            private int findMax(int[] lastPositions) {
                int max = lastPositions[0];
                for (int value : lastPositions) {
                    if (value > max) {
                        max = value;
                    }
                }
                return max;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passing null lets the manager allocate the per-span array that is stored in
                // lastVisibleItem on every scroll step.
                lastVisibleItem = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            }
        });


    }

    /**
     * The two requests are independent; the list loads with null filter ids while the categories
     * are still pending.
     */
    private void loadData() {
        loadDecorationEffectCategory();
        loadDecorationEffectListEntity();
    }

    private void initPop() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = mInflater.inflate(R.layout.popup_decorate_effect, null);
        // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT: full width, with the
        // height fitted to the grid.
        popupWindow = new PopupWindow(layout, -1, -2);
        gridPop = (GridView) layout.findViewById(R.id.popup_grid_decoration_effect);
        adapterCategory = new DecorationEffectCategoryAdapter(listCategory);
        gridPop.setAdapter(adapterCategory);
        gridPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing runs onDismiss, which resets every tab's colour and arrow through
                // initCategory.
                hidePopup();
                DecorationEffectCategory.Category.Bean item = (DecorationEffectCategory.Category.Bean) adapterCategory.getItem(position);
                // The "全部" entry carries id "0", and that id becomes the tab's filter value.
                String ids = item.getId();

                // lastClickId still holds the tab that opened this popup; it is cleared only after
                // this switch.
                switch (lastClickId) {
                    // Tabs map to positionCategory indexes 0 to 3 in the same order as
                    // arrayCategory; choosing "全部" puts back a fixed tab title instead of showing
                    // that word.
                    case R.id.ac_decoration_effect_view_type:
                        positionCategory[0] = position;
                        space_id = ids;
                        if (!item.getValue().equals("全部")) {
                            tvSpace.setText(item.getValue());
                        } else {
                            tvSpace.setText("空间");
                        }
                        break;
                    case R.id.ac_decoration_effect_view_area:
                        positionCategory[1] = position;
                        part_id = ids;
                        if (!item.getValue().equals("全部")) {
                            tvPart.setText(item.getValue());
                        } else {
                            tvPart.setText("布局");
                        }

                        break;
                    case R.id.ac_decoration_effect_view_style:
                        positionCategory[2] = position;
                        style_id = ids;
                        if (!item.getValue().equals("全部")) {
                            tvStyle.setText(item.getValue());
                        } else {
                            tvStyle.setText("风格");
                        }
                        break;
                    case R.id.ac_decoration_effect_view_color:
                        positionCategory[3] = position;
                        color_id = ids;
                        if (!item.getValue().equals("全部")) {
                            tvColor.setText(item.getValue());
                        } else {
                            tvColor.setText("色系");
                        }
                        break;
                }
                // Resetting page makes the reload replace the list rather than append to it, now
                // using the newly chosen filter id.
                lastClickId = -1;
                page = 0;
                // Marks the chosen position in the grid; onClick marks it again from
                // positionCategory the next time this tab opens.
                adapterCategory.notifyChecked(position);
                loadDecorationEffectListEntity();
            }
        });
        gridPop.requestFocusFromTouch();
        gridPop.setSelection(0);
        // With a background set and outside touches enabled, a tap outside dismisses the popup;
        // leaving it unfocusable lets the tab clicks reach onClick while it is open.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initCategory();
            }
        });
    }

    private void initCategory() {
        // Restores all four tabs to the unselected colour and down arrow, whichever tab was open.
        Drawable drawable = getResources().getDrawable(R.mipmap.pulldown);
        tvSpace.setTextColor(getResources().getColor(R.color.common_color_black_1));
        tvSpace.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvPart.setTextColor(getResources().getColor(R.color.common_color_black_1));
        tvPart.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvStyle.setTextColor(getResources().getColor(R.color.common_color_black_1));
        tvStyle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvColor.setTextColor(getResources().getColor(R.color.common_color_black_1));
        tvColor.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void initListener() {
        tvSpace.setOnClickListener(this);
        tvPart.setOnClickListener(this);
        tvStyle.setOnClickListener(this);
        tvColor.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps pending responses from reaching views that ButterKnife.unbind is
        // about to null.
        if (subscriberCategory != null) {
            subscriberCategory.unsubscribe();
        }
        if (subscriberList != null) {
            subscriberList.unsubscribe();
        }
        ButterKnife.unbind(this);

    }

    @OnClick(R.id.ac_decoration_effect_img_back)
    void back() {
        finish();
        // Replaces the default exit animation with a slide to the right and no enter animation.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public void onClick(View v) {
        // The shared popup list is rebuilt on every tab click once the categories have arrived:
        // "全部" (id "0") first, then that tab's items. Stored positions count the "全部" entry.
        if (decorationEffectCategory == null) {
            return;
        }
        listCategory.clear();
        int clickId = v.getId();
        listCategory.add(0, new DecorationEffectCategory.Category.Bean("0", "全部"));
        switch (clickId) {
            case R.id.ac_decoration_effect_view_type:
                listCategory.addAll(decorationEffectCategory.getSpaceList());
                adapterCategory.notifyChecked(positionCategory[0]);
                break;
            case R.id.ac_decoration_effect_view_area:
                listCategory.addAll(decorationEffectCategory.getPartList());
                adapterCategory.notifyChecked(positionCategory[1]);
                break;
            case R.id.ac_decoration_effect_view_style:
                listCategory.addAll(decorationEffectCategory.getStyleList());
                adapterCategory.notifyChecked(positionCategory[2]);
                break;
            case R.id.ac_decoration_effect_view_color:
                listCategory.addAll(decorationEffectCategory.getColorList());
                adapterCategory.notifyChecked(positionCategory[3]);
                break;
        }
        // Three cases: with no popup open, the clicked tab is highlighted and opened; with another
        // tab open, that tab's style is restored and the popup moves to the clicked tab; clicking
        // the open tab again closes the popup and clears lastClickId.
        if (lastClickId < 0) {
            ((TextView) v).setTextColor(Color.parseColor("#FF0EC9C3"));
            Drawable drawable = getResources().getDrawable(R.mipmap.pullup);
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            lastClickId = clickId;
            showPopup();
        } else {
            if (lastClickId != clickId) {
                Drawable drawableLast = getResources().getDrawable(R.mipmap.pulldown);
                // lastClickId holds a view id, so the previously open tab is found again through
                // findViewById.
                TextView last = (TextView) findViewById(lastClickId);
                last.setTextColor(Color.parseColor("#444444"));
                last.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLast, null);
                Drawable drawable = getResources().getDrawable(R.mipmap.pullup);
                ((TextView) v).setTextColor(Color.parseColor("#FF0EC9C3"));
                ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                lastClickId = clickId;
                showPopup();
            } else {
                hidePopup();
                lastClickId = -1;
            }
        }
    }

    private void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showPopup() {
        if (popupWindow == null) {
            initPop();
        }
        // Anchored just below the container that holds the four tabs.
        popupWindow.showAsDropDown(findViewById(R.id.ac_decoration_effect_ll_category));
    }

//    网络请求
    /**
     * 装修效果分类
     */
    public void loadDecorationEffectCategory() {
        // Only onNext does work here: it stores the category data that onClick checks before the
        // tabs respond.
        subscriberCategory = new Subscriber<DecorationEffectCategory>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DecorationEffectCategory decorationEffectCategory) {
                DecorationEffectActivity.this.decorationEffectCategory = decorationEffectCategory.getData();
            }
        };
        HttpMethods.getInstance().getDecorationEffectCategory(subscriberCategory);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads the first page with the filters currently chosen.
        page = 0;
        loadDecorationEffectListEntity();
    }

    /**
     * 获取装修效果list
     */
    public void loadDecorationEffectListEntity() {
        // Cancelling the previous request keeps a slower response for an older page or filter from
        // being applied on top of the new one.
        if (subscriberList != null) {
            subscriberList.unsubscribe();
        }
        // loading stays true until onCompleted or onError, so scroll-triggered loads are blocked
        // while a request is in flight.
        loading = true;
        subscriberList = new Subscriber<DecorationEffectListEntity>() {
            @Override
            public void onCompleted() {
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", "" + e.getMessage());
                loading = false;
                // Undoes the page++ from load-more, so scrolling to the end again asks for the
                // same page; page 0 stays 0.
                if (page > 0) {
                    page--;
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNext(DecorationEffectListEntity decorationEffectListEntity) {
                swipeRefreshLayout.setRefreshing(false);
                // A non-zero error code shows the empty view and hides the grid, even when earlier
                // pages are already listed.
                if (decorationEffectListEntity.getError() != 0) {
                    Log.e("onNext", decorationEffectListEntity.getMessage());
                    viewEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // Page 0 replaces the list and shows the grid again; later pages append, so if
                    // each page held 10 items the third response would fill indexes 20 to 29.
                    if (page == 0) {
                        listDecorationEffect.clear();
                        viewEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        listDecorationEffect.addAll(decorationEffectListEntity.getData());
                    } else {
                        for (DecorationEffectListEntity.DataBean entity : decorationEffectListEntity.getData()) {
                            listDecorationEffect.add(entity);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // Filter ids are null until an option is chosen for that tab and are sent as they are;
        // page + 1 makes the first request ask for page 1.
        HttpMethods.getInstance().getDecorationEffectListEntity(subscriberList, space_id, part_id, style_id, color_id, page + 1);
    }

    @Override
    public void onItemClick(DecorationEffectListEntity.DataBean item, int position) {
        // Passes the tapped position, the item id and the four active filter ids on to the detail
        // screen.
        Intent intent = new Intent(this, DecorationEffectDetailActivity.class);
        intent.putExtra(DecorationEffectDetailActivity.POSITION, position);
        intent.putExtra(DecorationEffectDetailActivity.ID, item.getId());
        intent.putExtra(DecorationEffectDetailActivity.SPACE_ID, space_id);
        intent.putExtra(DecorationEffectDetailActivity.PART_ID, part_id);
        intent.putExtra(DecorationEffectDetailActivity.STYLE_ID, style_id);
        intent.putExtra(DecorationEffectDetailActivity.COLOR_ID, color_id);
        startActivity(intent);
    }
}
