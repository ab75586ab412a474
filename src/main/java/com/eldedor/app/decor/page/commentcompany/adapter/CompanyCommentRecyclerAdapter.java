/*
 * Binds one row per comment category: its title, a three-column nested grid of tag strings, and a
 * star rating bar with a label. Each bind builds a new CommentTagAdapter for the grid. The grid's
 * tag also marks that spacing decoration was already added. The row flag (service, design or
 * build) picks the key strings tagged on the grid and rating bar. A shared listener finds the
 * label TextView stored under a keyed tag on the bar.
 */
package com.eldedor.app.decor.page.commentcompany.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.decoration.GridItemDecoration;
import com.eldedor.app.model.ju.bean.CommenDataBean;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.RotationRatingBar;

public class CompanyCommentRecyclerAdapter extends BaseQuickAdapter<CommenDataBean.CommentSettingBean.TagBean, BaseViewHolder> {
    public CompanyCommentRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommenDataBean.CommentSettingBean.TagBean item) {
        helper.setText(R.id.tv_item_title,item.getTitle());
        RecyclerView gvTag =  helper.getView(R.id.gv_tag);

        // A fresh layout manager and adapter are set on every bind, since a recycled row may hold
        // another category's tags.
        gvTag.setLayoutManager(new GridLayoutManager(mContext,3));
        gvTag.setNestedScrollingEnabled(false);
        CommentTagAdapter commentTagAdapter = new CommentTagAdapter(item.getContent());
        gvTag.setAdapter(commentTagAdapter);
        // A null tag means this grid has no decoration yet; adding one on every bind would stack
        // spacing on recycled views.
        if (gvTag.getTag()==null){
            // The spacing values are given in dp and converted to pixels for the current screen.
            gvTag.addItemDecoration(new GridItemDecoration(3, DimensionKit.dp2px(mContext,16),DimensionKit.dp2px(mContext,12), 0, 0));
            switch (item.getFlag()){
                case "service":
                    gvTag.setTag("rank_service_tag");
                    break;
                case "design":
                    gvTag.setTag("rank_design_tag");
                    break;
                case "build":
                    gvTag.setTag("rank_cons_tag");
                    break;
            }
        }
        RotationRatingBar ratingBar=  helper.getView(R.id.rating_bar);
        TextView evaluate =  helper.getView(R.id.tv_evaluate);
        // This keyed tag is a separate slot from the plain tag set below, so both survive
        // together.
        ratingBar.setTag(R.id.rating_bar,evaluate);
        ratingBar.setOnRatingChangeListener(onRatingBarChangeListener);

        switch (item.getFlag()){
            case "service":
                ratingBar.setTag("rank_service");
                break;
            case "design":
                ratingBar.setTag("rank_design");
                break;
            case "build":
                ratingBar.setTag("rank_cons");
                break;
        }
    }

    private BaseRatingBar.OnRatingChangeListener onRatingBarChangeListener = new BaseRatingBar.OnRatingChangeListener() {
        @Override
        public void onRatingChange(BaseRatingBar simpleRatingBar, float rating) {
            // Rounds half up to a whole star count. For example, 3.5 becomes 4 and shows 满意, while
            // anything under 0.5 becomes 0, matches no case and leaves the label unchanged.
            int n = (int)(rating+0.5);
            TextView tagValue = (TextView) simpleRatingBar.getTag(R.id.rating_bar);
            switch (n){
                case 1:
                    tagValue.setText("很不满意");
                    break;

                case 2:
                    tagValue.setText("不满意");
                    break;

                case 3:
                    tagValue.setText("一般");
                    break;

                case 4:
                    tagValue.setText("满意");
                    break;

                case 5:
                    tagValue.setText("非常满意");
                    break;
            }
        }
    };


}
