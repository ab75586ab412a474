/*
 * Shows a picture's text description and its tags, and reports taps on tags. setContentData stores
 * the description and tag list. onHolderViewCreated later reads those stored values to fill the
 * bound text view and tag flow layout, so the data must be set before the view is built. A tap on
 * a tag passes its position in the tag list to the holder's event handler.
 */
package com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.viewholder.BaseHolder;
import com.eldedor.app.model.inspiration.bean.InspirationTagBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 灵感图片内容holder.
 *
 */

public class InspirationContentHolder extends BaseHolder<InspirationContentTapEventHandler> {

    @BindView(R.id.tv_pic_description)
    TextView mTvPicDescription;
    @BindView(R.id.pic_tag_flow)
    TagFlowLayout mPicTagFlow;

    private List<InspirationTagBean> mTagList;
    private String mDescription;

    /**
     * Only stores the values. Nothing on screen changes until onHolderViewCreated runs.
     */
    public void setContentData(@NonNull String description, @NonNull List<InspirationTagBean> tags) {
        this.mDescription = description;
        this.mTagList = tags;
    }

    @Override
    protected int getHolderLayoutRes() {
        return R.layout.element_pic_content;
    }

    @Override
    protected void onHolderViewCreated(@NonNull View holderView) {
        // An empty description hides the text view entirely rather than leaving a blank line.
        if (Empty.isEmpty(mDescription)) {
            mTvPicDescription.setVisibility(View.GONE);
        } else {
            mTvPicDescription.setVisibility(View.VISIBLE);
            mTvPicDescription.setText(mDescription);
        }
        // Each tag gets its own TextView inflated from the tag item layout, with the tag name
        // formatted into the inspiration_tag string.
        TagAdapter tagAdapter = new TagAdapter<InspirationTagBean>(mTagList) {
            @Override
            public View getView(FlowLayout parent, int position, InspirationTagBean inspirationTagBean) {
                TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inspiration_tag, parent, false);
                textView.setText(parent.getContext().getString(R.string.inspiration_tag, inspirationTagBean.getName()));
                return textView;
            }
        };
        mPicTagFlow.setAdapter(tagAdapter);
        mPicTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position is an index into the list that was given to setContentData.
                mEventHandler.onTapTag(position);
                return false;
            }
        });
    }
}
