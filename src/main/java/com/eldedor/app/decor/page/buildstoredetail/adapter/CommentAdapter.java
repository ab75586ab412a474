/*
 * Binds one store review per row: masks the reviewer name, fills the text fields, shows a
 * read-only star rating, and shows the reply block only when the review has a reply.
 */
package com.eldedor.app.decor.page.buildstoredetail.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.decor.widget.view.ZoomGridView;
import com.eldedor.app.model.store.bean.IntroduceBean;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<IntroduceBean.Comment, BaseViewHolder> {
    public CommentAdapter(int layoutResId, @Nullable List<IntroduceBean.Comment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntroduceBean.Comment item) {
        // Keeps only the first character of the user name followed by five asterisks, so "Abc"
        // becomes "A*****". A name that fails Empty.isNotEmpty gives an empty label, so substring
        // is never called on it.
        helper.setText(R.id.tv_commenter_name, Empty.isNotEmpty(item.getUserName()) ? (item.getUserName().substring(0, 1) + "*****") : "")
                .setText(R.id.tv_review, item.getContent())
                .setText(R.id.tv_address, item.getCommunity())
                .setText(R.id.tv_area, item.getArea())
                .setText(R.id.tv_style, item.getHouseStyle());
        //评分
        TogoRatingBarLayout rbar = helper.getView(R.id.rating_score);
        // The rating bar only displays the stored star value and takes no taps.
        rbar.setClickable(false);
        rbar.setStar(item.getStar(), true);
        // Both branches set the reply text, so a recycled row never keeps the reply of an earlier
        // review.
        if (Empty.isNotEmpty(item.getReply())) {
            helper.setText(R.id.tv_reply, item.getReply()).setVisible(R.id.layout_apply, true);
        } else {
            helper.setText(R.id.tv_reply, "").setVisible(R.id.layout_apply, false);
        }

        List<String> imgList = Empty.isEmpty(item.getImages()) ? new ArrayList<>() : item.getImages();
        ZoomGridView gridView = helper.getView(R.id.gv_pic);

    }
}
