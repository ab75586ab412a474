/*
 * Popup for choosing tags: a vertical list shows each tag group as a header over a four-column
 * grid of its tags, and a horizontal strip shows the tags picked so far. Picks live in two
 * index-aligned lists, the tags and their (group index, tag index) pairs, which the grid callback
 * and the strip's click handler change together. Checking a tag replaces an earlier pick with the
 * same parent id, and tapping a strip entry unchecks it. renderTags must run once before
 * updateTags or any picking.
 */
package com.eldedor.app.decor.page.inspirationlist.view;

import android.content.Context;
import android.support.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.inspirationlist.adapter.GridRadioTagAdapter;
import com.eldedor.app.decor.page.inspirationlist.decoration.HorizontalItemDecoration;
import com.eldedor.app.decor.page.inspirationlist.entity.TagEntity;
import com.eldedor.app.decor.widget.popupwindow.SupportPopupWindow;
import com.eldedor.app.model.inspiration.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

public class InspirationAllTagPopupWindow extends SupportPopupWindow{
    private Context mContext;
    @BindView(R.id.recycler_inspiration_all_tag)
    RecyclerView mRecyclerAllTag; //所有标签
    @BindView(R.id.recycler_selecting_all_tag)
    RecyclerView mRecyclerSelectingTag; //已选择标签
    //绑定UnBinder
    private Unbinder mUnbinder;

    /**
     * Entry i is the (group index in allTagList, tag index in that group's child list) pair for
     * selectingTagList entry i; both lists must change at the same indices.
     */
    private List<Pair<Integer, Integer>> selectedPositionList;
    private List<TagBean> selectingTagList;
    /**
     * Created once here; renderTags appends groups to it, updateTags clears it before refilling,
     * and AllTagListAdapter draws from this same list.
     */
    private List<TagEntity> allTagList;
    private SelectingTagListAdapter selectingTagListAdapter;
    private AllTagListAdapter allTagListAdapter;
    private OnClickConfirmListener confirmListener; //确认回调

    public InspirationAllTagPopupWindow(Context context, int width, int height) {
        // Leaves the listener null; onClickConfirmTag calls it directly, so set one with
        // setOnClickConfirmListener before confirm can be tapped.
        this(context, width, height, null);
    }

    public InspirationAllTagPopupWindow(Context context, int width, int height, OnClickConfirmListener onClickConfirmListener) {
        super(context, width, height);
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_window_inspiration_all_tag, null, false);
        // Binding through ButterKnife fills the two RecyclerView fields and routes confirm clicks
        // to onClickConfirmTag; the returned Unbinder can undo this.
        mUnbinder = ButterKnife.bind(this, rootView);
        setContentView(rootView);
        confirmListener = onClickConfirmListener;

        allTagList = new ArrayList<>();
    }

    /**
     * Each pair indexes tagsList and then that group's getTagList, e.g. (1, 2) picks
     * tagsList.get(1).getTagList().get(2); a pair out of range throws IndexOutOfBoundsException.
     */
    public void renderTags(List<TagBean> tagsList, List<Pair<Integer,Integer>> pairs) {
        selectingTagList = new ArrayList<>();
        selectedPositionList = new ArrayList<>();
        for (int i = 0; i < pairs.size(); i++) {
            Pair<Integer,Integer> pair = pairs.get(i);
            TagBean tagBean = tagsList.get(pair.first).getTagList().get(pair.second);
            selectingTagList.add(tagBean);
        }
        selectedPositionList.addAll(pairs);
        for (TagBean bean : tagsList) {
            // Checked flags are read from the beans once; after this, picks and unpicks change
            // only the entities.
            TagEntity entity = new TagEntity(bean, bean.isChecked());
            List<TagEntity> tagList = new ArrayList<>();
            for (TagBean tag : bean.getTagList()) {
                tagList.add(new TagEntity(tag, tag.isChecked()));
            }
            entity.setChildTagList(tagList);
            allTagList.add(entity);
        }

        allTagListAdapter = new AllTagListAdapter(allTagList, new CheckTagListener() {
            @Override
            public void getCheckedTag(int parentPosition, int position) {
                TagBean tagBean = allTagList.get(parentPosition)
                        .getChildTagList().get(position).getTagBean();
                // replace the tag already selected from the same parent group
                int index = 0;
                // Removes from both lists at the same index to keep them aligned, and the break
                // ends the for-each right after removal, avoiding ConcurrentModificationException.
                // E.g. picks [A(parent 3), B(parent 5)] plus C(parent 5) end as [A, C].
                for (TagBean selectedTagBean : selectingTagList) {
                    if (selectedTagBean.getParentId() == tagBean.getParentId()) {
                        selectingTagList.remove(index);
                        selectedPositionList.remove(index);
                        break;
                    }
                    index++;
                }
                selectedPositionList.add(new Pair<>(parentPosition, position));
                selectingTagList.add(tagBean);
                // selectingTagListAdapter is assigned further down in renderTags, before any grid
                // tap can reach this callback.
                selectingTagListAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerAllTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        allTagListAdapter.bindToRecyclerView(mRecyclerAllTag);

        mRecyclerSelectingTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Offsets are in dp: 20 on the left and -5 on the right, so neighbouring labels end up 15
        // dp apart.
        mRecyclerSelectingTag.addItemDecoration(new HorizontalItemDecoration(20, -5));
        selectingTagListAdapter = new SelectingTagListAdapter(selectingTagList);
        selectingTagListAdapter.bindToRecyclerView(mRecyclerSelectingTag);

        selectingTagListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int positionSec) {
                // The strip position doubles as the index into selectedPositionList because the
                // two lists stay aligned.
                Pair<Integer, Integer> position = selectedPositionList.get(positionSec);
                allTagList.get(position.first).getChildTagList().get(position.second).setChecked(false);
                // The row view is null when that group is not laid out; its grid is then redrawn
                // from the entity's cleared flag the next time convert binds the row.
                GridView gridView = (GridView) allTagListAdapter.getViewByPosition(position.first, R.id.grid_view_tags);
                if (gridView != null) {
                    GridRadioTagAdapter tagAdapter = (GridRadioTagAdapter) gridView.getAdapter();
                    tagAdapter.notifyDataSetChanged();
                }
                selectingTagList.remove(positionSec);
                selectedPositionList.remove(positionSec);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.tv_confirm_select_tag)
    void onClickConfirmTag() {
        // Passes the live list, not a copy, then closes the popup.
        confirmListener.onClickConfirm(selectedPositionList);
        dismiss();
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        confirmListener = onClickConfirmListener;
    }

    public interface OnClickConfirmListener {
        void onClickConfirm(List<Pair<Integer, Integer>> selectedList);
    }

    /**
     * Depends on renderTags having run, as it reuses the lists and adapters made there; it clears
     * and refills the same list objects rather than creating new ones.
     */
    public void updateTags(List<TagBean> tagsList, List<Pair<Integer,Integer>> pairs) {
        selectingTagList.clear();
        selectedPositionList.clear();
        allTagList.clear();
        for (int i = 0; i < pairs.size(); i++) {
            Pair<Integer,Integer> pair = pairs.get(i);
            TagBean tagBean = tagsList.get(pair.first).getTagList().get(pair.second);
            selectingTagList.add(tagBean);
        }
        selectedPositionList.addAll(pairs);
        for (TagBean bean : tagsList) {
            TagEntity entity = new TagEntity(bean, bean.isChecked());
            List<TagEntity> tagList = new ArrayList<>();
            for (TagBean tag : bean.getTagList()) {
                tagList.add(new TagEntity(tag, tag.isChecked()));
            }
            entity.setChildTagList(tagList);
            allTagList.add(entity);
        }
        // Hands the refilled lists back to the adapters so both views redraw.
        allTagListAdapter.setNewData(allTagList);
        selectingTagListAdapter.setNewData(selectingTagList);
    }

    /**
     * One row per tag group: a header with the group name and a grid of its child tags, whose taps
     * report (row position, tag position) through the listener.
     */
    class AllTagListAdapter extends BaseQuickAdapter<TagEntity, BaseViewHolder> {

        CheckTagListener listener;

        AllTagListAdapter(@Nullable List<TagEntity> data, CheckTagListener listener) {
            super(R.layout.item_inspiration_all_tag_list, data);
            this.listener = listener;
        }

        @Override
        protected void convert(final BaseViewHolder help, TagEntity item) {
            TextView tv_header_tag_list = help.getView(R.id.tv_header_tag_list);
            final GridView gridView_tags = help.getView(R.id.grid_view_tags);
            // Groups whose bean has an empty child list collapse instead of showing an empty
            // header and grid.
            if (item.getTagBean() != null && Empty.isEmpty(item.getTagBean().getTagList())) {
                tv_header_tag_list.setVisibility(View.GONE);
                gridView_tags.setVisibility(View.GONE);
            } else {
                tv_header_tag_list.setVisibility(View.VISIBLE);
                gridView_tags.setVisibility(View.VISIBLE);
                help.setText(R.id.tv_header_tag_list, item.getTagBean().getName());

                gridView_tags.setNumColumns(4);
                // A fresh grid adapter is built on every bind over the entity's child list, so
                // checked state lives in the entities and survives row recycling.
                GridRadioTagAdapter adapter2 = new GridRadioTagAdapter(mContext, item.getChildTagList());
                gridView_tags.setAdapter(adapter2);
                // The row index is read from the holder at tap time instead of captured at bind
                // time, so it matches the row's current position.
                adapter2.setOnItemCheckedListener(new GridRadioTagAdapter.OnItemCheckedListener() {
                    @Override
                    public void onItemChecked(TagEntity tagEntity, int positionSec) {
                        // 记录选中位置
                        listener.getCheckedTag(help.getAdapterPosition(), positionSec);
                    }
                });
            }
        }
    }

    //已选标签adapter
    class SelectingTagListAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {

        /**
         * Shows each picked tag's name as a label; its data list is selectingTagList itself, so
         * the popup edits that list and then notifies.
         */
        SelectingTagListAdapter(@Nullable List<TagBean> data) {
            super(R.layout.item_inspiration_list_label, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TagBean item) {
            helper.setText(R.id.tv_label, item.getName());
        }
    }

    public interface CheckTagListener {
        void getCheckedTag(int parentPosition, int position);
    }
}
