/*
 * Binds a mixed RecyclerView list of inspiration entries. Item type 0 is an article row with
 * author, title, view count and avatar, and any other type is an image row. convert picks the
 * shape by type, fills that shape's own fields, and then runs convertCommon for the type label,
 * the rounded thumbnail and a clickable flow of tags. Tag taps go to the listener from
 * setOnTagItemClickListener, which is read at tap time, so it can be set or replaced after rows
 * are bound.
 */
package com.eldedor.app.decor.page.inspirationlist.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.inspirationlist.entity.ArticleEntity;
import com.eldedor.app.decor.page.inspirationlist.entity.ImageEntity;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.model.inspiration.bean.ArticleBean;
import com.eldedor.app.model.inspiration.bean.TagBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Collections;

public class ArticleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private OnTagItemClickListener mOnTagItemClickListener;

    public ArticleAdapter() {
        // The adapter starts with an empty list and shows rows only after data is supplied to the
        // base adapter; type 0 and type 1 are each tied to their own row layout.
        super(Collections.<MultiItemEntity>emptyList());
        addItemType(0, R.layout.item_inspiration_list_article);
        addItemType(1, R.layout.item_inspiration_list_img);
    }

    public void setOnTagItemClickListener(OnTagItemClickListener onTagItemClickListener) {
        mOnTagItemClickListener = onTagItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                convertArticle(helper, (ArticleEntity) item);
                break;
            // Every type other than 0 is cast to ImageEntity, so an entity of another class
            // reporting a new type throws ClassCastException here.
            default:
                convertImage(helper, (ImageEntity) item);
                break;
        }
    }

    private void convertArticle(BaseViewHolder helper, ArticleEntity item) {
        ArticleBean articleBean = item.getArticleBean();

        helper.setText(R.id.tv_author, articleBean.getAuthor().getName())
                .setText(R.id.tv_title, articleBean.getTitle())
                .setText(R.id.tv_reading_capacity, "阅读 " + articleBean.getShowViewSum());

        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        // The avatar is circle-cropped and shows an oval grey placeholder while loading.
        Glide.with(mContext)
                .load(articleBean.getAuthor().getImageUrl())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.placeholder_grey_oval))
                .into(imgAvatar);

        convertCommon(helper, articleBean, R.layout.item_tag_inspiration_item);
    }

    private void convertImage(BaseViewHolder helper, ImageEntity item) {
        // Taps on the more button go to the base adapter's child click listener, not to
        // OnTagItemClickListener.
        helper.addOnClickListener(R.id.tv_more);
        convertCommon(helper, item.getArticleBean(), R.layout.item_tag_inspiration_item_img);
    }

    private void convertCommon(BaseViewHolder helper, ArticleBean articleBean, @LayoutRes final int tagLayoutRes) {
        helper.setText(R.id.tv_type, articleBean.getTypeText());

        ImageView imgInspiration = helper.getView(R.id.img_item);
        // The thumbnail is center-cropped first and then given 6dp rounded corners, so the corners
        // round the cropped bitmap; a failed load shows the fallback drawable.
        Glide.with(mContext)
                .load(articleBean.getThumbUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder_grey)
                        .error(R.drawable.bgjianli)
                        .transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(mContext, 6))))
                .into(imgInspiration);

        final TagFlowLayout flowLayout = helper.getView(R.id.layout_tags);
        // A fresh TagAdapter is set on every bind because rows are recycled and must show this
        // article's tags, not the previous occupant's.
        flowLayout.setAdapter(new TagAdapter<TagBean>(articleBean.getTag()) {
            @Override
            public View getView(FlowLayout parent, int position, TagBean tagBean) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(tagLayoutRes, parent, false);
                // A tag named Loft appears as "#Loft".
                textView.setText(String.format("#%s", tagBean.getName()));
                textView.setTag(tagBean);
                return textView;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (mOnTagItemClickListener != null) {
                    // The tag is read back from the flow layout's current adapter, so it belongs
                    // to whichever article is bound when the tap happens.
                    TagBean item = (TagBean) flowLayout.getAdapter().getItem(position);
                    mOnTagItemClickListener.onTagItemClick(position, item);
                }
                // Returning true marks the tap as handled even when no listener is set.
                return true;
            }
        });
    }

    public interface OnTagItemClickListener {
        void onTagItemClick(int position, TagBean tagBean);
    }
}
