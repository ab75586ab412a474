/*
 * Shows a two-column staggered grid of decoration effect pictures that can be filtered by four
 * category tabs and loaded page by page. onCreate binds the views, builds the grid and a shared
 * dropdown popup, and first requests the category lists. When those arrive, the style named in the
 * launch extras is preselected and the first page of pictures is requested. Tapping a tab fills
 * the popup with that tab's choices, and picking one stores its id as a filter and reloads from
 * page 1. Pull-to-refresh, load-more and filter changes all go through
 * loadDecorationEffectListEntity, whose callbacks update page, the shared picture list and the
 * adapter, while a Handler reports timeouts.
 */
package com.norvonia.togo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvonia.togo.adapter.DecorationEffectAdapter;
import com.norvonia.togo.adapter.DecorationEffectCategoryAdapter;
import com.norvonia.togo.bean.DecorationEffectCategory;
import com.norvonia.togo.bean.DecorationEffectListEntity;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.Decoration.SpaceItemDecorate;
import com.norvonia.togo.widget.MyGridView;
import com.norvonia.togo.widget.PullToRefresh.ProgressView;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.toast.TextToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.fangx.haorefresh.HaoRecyclerView;
import me.fangx.haorefresh.LoadMoreListener;

import rx.Subscriber;

/**
 * Implements the refresh, tab-click and picture-click callbacks itself. This instance is therefore
 * passed as the listener to the swipe layout, the four tabs and the adapter.
 */
public class DecorEffectActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DecorationEffectAdapter.OnItemClickListener {


    /**
     * Extras key under which startActivity stores the style name that initData reads back.
     */
    private static final String STYLE_NAME = "STYLE_NAME";
    private static final String TAG = DecorEffectActivity.class.getSimpleName();
    private static final int SPAN_COUNT = 2;
    /**
     * lastClickId holds the view id of the tab whose popup is open, or -1 when none is. page is
     * the 1-based page number sent with each list request.
     */
    private int lastClickId, page;
    /**
     * Backing list of the popup grid's adapter. onClick clears and refills it for each tab, so the
     * grid shows the choices of the tab just tapped.
     */
    private List<DecorationEffectCategory.Category.Bean> listCategory;
    /**
     * The picture list handed to the adapter at construction. The code only clears it or appends
     * to it in place, then notifies the adapter.
     */
    private List<DecorationEffectListEntity.DataBean> listDecorationEffect;
    /**
     * Default tab labels. initView reads indices 0 to 3, so the resource array needs at least four
     * entries.
     */
    private String[] arrayCategory;
    /**
     * One dropdown shared by all four tabs. Its grid shows listCategory through adapterCategory.
     */
    private PopupWindow popupWindow;
    private GridView gridPop;
    private DecorationEffectCategoryAdapter adapterCategory;
    DecorationEffectAdapter adapter;

    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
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
    HaoRecyclerView togoRecyclerView;
    @Bind(R.id.ac_decoration_effect_no_pic)
    View viewEmpty;
    /**
     * Filter ids sent with every list request. They are null until a choice is made, and the
     * catch-all entry sets "0".
     */
    private String space_id;
    private String part_id;
    private String style_id;
    private String color_id;
    /**
     * Message code used by loadDataByMethod for its 15-second timeout. onNext removes pending
     * messages with this code before changing it to 1 or 2.
     */
    private int what;
    /**
     * Style name from the launch extras, matched against the style list once the categories load.
     */
    private String styleName;
    private Object styleIdByName;

    /**
     * Packs the style name under STYLE_NAME so the new screen can preselect the matching style. A
     * name that matches no style leaves style_id as an empty string.
     */
    public static void startActivity(Activity ac, String style_name) {
        Bundle bundle = new Bundle();
        bundle.putString(STYLE_NAME, style_name);
        ActivityUtils.startActivity(ac, DecorEffectActivity.class, bundle);
    }

    /**
     * The order matters. Views must be bound before initView uses them, and initData must create
     * arrayCategory and the lists before initView and initPop hand them to adapters. loadData
     * comes last because its callbacks rely on all of these.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_effect);
        ButterKnife.bind(this);
        initData();
        initView();
        initPop();
        initListener();
        loadData();
    }

    private void initData() {
        lastClickId = -1;
        page = 1;
        arrayCategory = getResources().getStringArray(R.array.ac_decoration_effect_category);
        listCategory = new ArrayList<>();
        listDecorationEffect = new ArrayList<>();
        styleName = getIntent().getStringExtra(STYLE_NAME);
    }

    /**
     * Shows the default tab labels, sets up the two-column grid with its spacing decoration and
     * adapter, and installs the footer spinner and the load-more hook.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initView() {
        tvSpace.setText(arrayCategory[0]);
        tvPart.setText(arrayCategory[1]);
        tvStyle.setText(arrayCategory[2]);
        tvColor.setText(arrayCategory[3]);

        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        togoRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new DecorationEffectAdapter(this, listDecorationEffect, this);
        togoRecyclerView.addItemDecoration(new SpaceItemDecorate(getResources().getDimensionPixelSize(R.dimen.item_decorate_recycler)));
        togoRecyclerView.setAdapter(adapter);

        // The same colour resource is passed four times, so the refresh indicator keeps one colour
        // throughout.
        swipeRefreshLayout.setColorSchemeResources(R.color.btn_left, R.color.btn_left, R.color.btn_left, R.color.btn_left);
        ProgressView progressView = new ProgressView(this);
        progressView.setIndicatorId(0);
        progressView.setIndicatorColor(0xff0ec9c3);
        togoRecyclerView.setFootLoadingView(progressView);
        // When the list reaches its end, this waits 2000 ms and then asks for the next page
        // through loadDataByMethod(true), which raises page before requesting.
        togoRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadDataByMethod(true);
                        loadMoreCount++;
                    }
                }, 2000);
            }
        });
    }

    /**
     * Sets page for the request: the next page when loading more, otherwise 1. It then ends the
     * recycler's running animations, requests the list and arms a 15-second timeout. Message 0
     * shows the network toast unless onNext removes it first. Removing before sending keeps only
     * one timeout pending when calls overlap.
     */
    public void loadDataByMethod(boolean isLoadMore) {
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
            togoRecyclerView.refreshComplete();
        }
        if (togoRecyclerView != null) {
            togoRecyclerView.loadMoreComplete();
            what = 0;
            loadDecorationEffectListEntity();
            handler.removeMessages(what);
            handler.sendEmptyMessageDelayed(what, 15000L);
        }
    }

    /**
     * Only the category request starts here. Its callbacks start the first list request, whether
     * it succeeds or fails.
     */
    private void loadData() {
        loadDecorEffectCategory();
    }

    /**
     * Builds the single dropdown reused by every tab. showPopup also calls this if popupWindow is
     * still null.
     */
    private void initPop() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.popup_decorate_effect, null);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridPop = (MyGridView) rootView.findViewById(R.id.popup_grid_decoration_effect);
        adapterCategory = new DecorationEffectCategoryAdapter(listCategory);
        gridPop.setAdapter(adapterCategory);
        gridPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DecorationEffectCategory.Category.Bean item = (DecorationEffectCategory.Category.Bean) adapterCategory.getItem(position);
                String ids = item.getId();
                switchByTypeId(position, item, ids);
                // Hiding fires onDismiss, which resets every tab to the collapsed look and clears
                // lastClickId, so it runs after the choice is applied.
                hidePopup();
            }
        });
        gridPop.requestFocusFromTouch();
        gridPop.setSelection(0);
        // The popup is focusable and touchable outside, and it has a background set. A tap outside
        // it or the back key therefore closes it and runs onDismiss.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Every way the popup closes ends here. All tabs return to the collapsed style, and no tab
        // counts as open.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initCategory();
                lastClickId = -1;
            }
        });
    }

    /**
     * Applies a popup choice to the tab named by lastClickId. It records the grid position in
     * positionCategory, stores the item id as that tab's filter, and shows the item's value on the
     * tab. It then marks the choice in the grid and reloads from page 1. When lastClickId matches
     * no tab, only the marking and the reload happen.
     */
    private void switchByTypeId(int position, DecorationEffectCategory.Category.Bean item, String ids) {
        switch (lastClickId) {
            case R.id.ac_decoration_effect_view_type:
                positionCategory[0] = position;
                space_id = ids;
                // The catch-all entry is the one onClick inserts at index 0 with id "0". Choosing
                // it restores the tab's default label instead of showing the entry's value.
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
            default:
                break;
        }
        // A new filter always restarts at the first page, so the response replaces the list
        // instead of being appended to it.
        page = 1;
        adapterCategory.notifyChecked(position);
        loadDecorationEffectListEntity();
    }

    /**
     * Collapsed look for all four tabs: the default text colour and the pulldown arrow. onDismiss
     * calls this so that no tab stays highlighted.
     */
    private void initCategory() {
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
        // The toolbar's left image closes the screen.
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

    /**
     * Unbinding nulls the view fields, which the network and timeout callbacks check before
     * touching any view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Category lists from the server. This stays null until the first category request succeeds,
     * so tab taps are ignored before then.
     */
    private DecorationEffectCategory.Category decorationEffectCategory;

    /**
     * Handles a tab tap with three outcomes. With no tab open, it highlights the tapped tab and
     * opens the popup. With another tab open, it restores that tab's collapsed look, highlights
     * the new one and shows the popup for it. Tapping the open tab again closes the popup.
     */
    @Override
    public void onClick(View v) {
        if (decorationEffectCategory == null)
            return;
        // The grid shows the catch-all entry at index 0, followed by the tapped tab's list.
        // Positions stored in positionCategory count from that first entry.
        listCategory.clear();
        int clickId = v.getId();
        listCategory.add(0, new DecorationEffectCategory.Category.Bean("0", "全部"));
        switch (clickId) {
            case R.id.ac_decoration_effect_view_type:
                listCategory.addAll(decorationEffectCategory.getSpaceList());
                // Re-marks this tab's earlier choice. For example, position 2 is the tab's second
                // real entry.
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
        if (lastClickId < 0) {
            ((TextView) v).setTextColor(Color.parseColor("#FF0EC9C3"));
            Drawable drawable = getResources().getDrawable(R.mipmap.pullup);
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            lastClickId = clickId;
            showPopup();
        } else {
            if (lastClickId != clickId) {
                Drawable drawableLast = getResources().getDrawable(R.mipmap.pulldown);
                // The stored id finds the previously open tab so its collapsed look can be
                // restored.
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

    /**
     * Dismissing fires onDismiss, which resets the tab looks and lastClickId.
     */
    private void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Anchors the popup below the row that holds the four tabs.
     */
    private void showPopup() {
        if (popupWindow == null) {
            initPop();
        }
        popupWindow.showAsDropDown(findViewById(R.id.ac_decoration_effect_ll_category));
    }

    /**
     * Requests the four category lists. On success, it stores them, preselects the launch style
     * and requests the list. On error, it still requests the list with the filters as they stand,
     * so the grid gets content either way.
     */
    public void loadDecorEffectCategory() {
        Subscriber<DecorationEffectCategory> subscriberCategory = new Subscriber<DecorationEffectCategory>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                loadDecorationEffectListEntity();
            }

            @Override
            public void onNext(DecorationEffectCategory decorationEffectCategory) {
                // SP.put below stores the request time under this same key right after the call is
                // issued. This line reads that start time, defaulting to now, and
                // TimeConsumingManager.addMode receives the start and end times.
                long lastTimeForApiTime = (Long) SP.get(DecorEffectActivity.this, "http://api.eldedor.com/meitu/GetPictureAttr/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(DecorEffectActivity.this, "http://api.eldedor.com/meitu/GetPictureAttr/", lastTimeForApiTime, System.currentTimeMillis());
                DecorEffectActivity.this.decorationEffectCategory = decorationEffectCategory.getData();
                // getStyleIdByName also applies the match to the style tab through switchByTypeId,
                // which starts its own list request.
                style_id = getStyleIdByName(decorationEffectCategory.getData().getStyleList(), styleName);
                loadDecorationEffectListEntity();
            }
        };
        HttpMethods.getInstance().getDecorationEffectCategory(subscriberCategory);
        SP.put(DecorEffectActivity.this, "http://api.eldedor.com/meitu/GetPictureAttr/", System.currentTimeMillis());
    }

    /**
     * Requests one page of pictures for the current filters and page. A response for page 1
     * replaces the list, and later pages append to it. Both a failed call and a non-zero error
     * code end the refresh animation.
     */
    public void loadDecorationEffectListEntity() {
        Subscriber<DecorationEffectListEntity> subscriberList = new Subscriber<DecorationEffectListEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // togoRecyclerView is null once the activity is unbound, so responses that arrive
                // late are dropped.
                if (togoRecyclerView == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                togoRecyclerView.refreshComplete();
                togoRecyclerView.loadMoreComplete();
                // Undoes the page step made by loadDataByMethod(true). For example, if page 3
                // fails, page returns to 2 and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNext(DecorationEffectListEntity decorationEffectListEntity) {
                if (togoRecyclerView == null) {
                    return;
                }
                long lastTimeForApiTime = (Long) SP.get(DecorEffectActivity.this, "http://api.eldedor.com/meitu/GetPictureDetail/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(DecorEffectActivity.this, "http://api.eldedor.com/meitu/GetPictureDetail/", lastTimeForApiTime, System.currentTimeMillis());
                swipeRefreshLayout.setRefreshing(false);
                // Cancels the pending timeout so that its toast does not appear after a response.
                handler.removeMessages(what);
                // A non-zero error code on page 1 empties the list and shows the empty view. On
                // later pages, a toast is shown and the list is kept.
                if (decorationEffectListEntity.getError() != 0) {
                    Log.e("onNext", decorationEffectListEntity.getMessage());
                    if (page == 1) {
                        listDecorationEffect.clear();
                        viewEmpty.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        TextToast.with().show("看完了哦～");
                    }
                    togoRecyclerView.refreshComplete();
                } else {
                    // Starts fetching the images into Glide's cache before the adapter is
                    // notified.
                    preLoad(decorationEffectListEntity);
                    // Read before the list changes, so it is the index where appended items start.
                    // For example, 10 items plus 6 new ones reports 6 inserted at 10.
                    int insertStart = listDecorationEffect.size();
                    if (page == 1) {
                        listDecorationEffect.clear();
                        viewEmpty.setVisibility(View.GONE);
                        listDecorationEffect.addAll(decorationEffectListEntity.getData());
                        what = 1;
                        // A first page of 4 or fewer items turns load-more off, and 5 or more
                        // turns it on.
                        if (listDecorationEffect.size() <= 4) {
                            togoRecyclerView.setCanloadMore(false);
                        } else {
                            togoRecyclerView.setCanloadMore(true);
                        }
                        // A fresh first page always shows from the top.
                        togoRecyclerView.scrollToPosition(0);
                        togoRecyclerView.refreshComplete();
                    } else {
                        for (DecorationEffectListEntity.DataBean entity : decorationEffectListEntity.getData()) {
                            listDecorationEffect.add(entity);
                        }
                        what = 2;
                        togoRecyclerView.loadMoreComplete();
                    }
                    if (page == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // Reports the items just appended, starting where the list previously
                        // ended.
                        adapter.notifyItemRangeInserted(insertStart, listDecorationEffect.size() - insertStart);
                    }
                }
            }
        };
        HttpMethods.getInstance().getDecorationEffectListEntity(subscriberList, space_id, part_id, style_id, color_id, page);
        SP.put(DecorEffectActivity.this, "http://api.eldedor.com/meitu/GetPictureDetail/", System.currentTimeMillis());
    }

    /**
     * Asks Glide to preload each item's image from the URL built by CommonUtils.formatImageUrl,
     * keeping every cached form on disk.
     */
    private void preLoad(DecorationEffectListEntity decorationEffectListEntity) {
        for (DecorationEffectListEntity.DataBean item : decorationEffectListEntity.getData()) {
            Glide.with(this).load(CommonUtils.formatImageUrl(item.getImg_url())).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
        }
    }

    /**
     * Pull-to-refresh keeps all current filters and reloads page 1, which replaces the list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadDecorationEffectListEntity();
    }

    @Override
    public void onItemClick(DecorationEffectListEntity.DataBean item, int position) {
        Intent intent = new Intent(this, DecorationEffectDetailActivity.class);
        intent.putExtra(DecorationEffectDetailActivity.POSITION, position);//传入点击的位置
        intent.putExtra(DecorationEffectDetailActivity.ID, (listDecorationEffect.get(position)).getId());//传入点击的id
        intent.putExtra(DecorationEffectDetailActivity.SPACE_ID, space_id);
        intent.putExtra(DecorationEffectDetailActivity.PART_ID, part_id);
        intent.putExtra(DecorationEffectDetailActivity.STYLE_ID, style_id);
        intent.putExtra(DecorationEffectDetailActivity.COLOR_ID, color_id);
        startActivity(intent);
    }

    private int loadMoreCount = 0;

    /**
     * Message 0 is the timeout from loadDataByMethod. After 15 s without a response, it stops the
     * refresh indicators and shows a toast, and the null check skips this after unbinding.
     * Messages 1 and 2 end the refresh or load-more and redraw the whole list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.e(TAG, "0");
                    if (togoRecyclerView != null) {
                        togoRecyclerView.refreshComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        T.showShort(DecorEffectActivity.this, "网络似乎不太给力哦～");
                    }
                    break;
                case 1:
                    togoRecyclerView.refreshComplete();
                    adapter.notifyDataSetChanged();
                    Log.e(TAG, "1");
                    break;
                case 2:
                    togoRecyclerView.loadMoreComplete();
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Popup grid position chosen for each tab, in the order space, part, style, color. 0 is the
     * catch-all entry.
     */
    int[] positionCategory = {0, 0, 0, 0};

    /**
     * Finds the first style whose value equals styleName and applies it as if it were chosen from
     * the style popup. lastClickId points at the style tab only for the switchByTypeId call. The
     * position is i + 1 because the popup puts the catch-all entry at index 0, so the third style
     * (i = 2) becomes position 3. With no match, it returns an empty string, and a null styleName
     * matches nothing.
     */
    public String getStyleIdByName(List<DecorationEffectCategory.Category.Bean> listStyle, String styleName) {
        for (int i = 0; i < listStyle.size(); i++) {
            DecorationEffectCategory.Category.Bean item = listStyle.get(i);
            if (item.getValue().equals(styleName)) {
                this.style_id = item.getId();
                lastClickId = R.id.ac_decoration_effect_view_style;
                switchByTypeId(i + 1, item, style_id);
                lastClickId = -1;
                Log.e(TAG, styleName + style_id);
                return style_id;
            }
        }
        return "";
    }

    /**
     * Analytics page timing starts here and ends in onPause, so the two calls must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("装修效果图");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("装修效果图");
        MobclickAgent.onPause(this);
    }
}
