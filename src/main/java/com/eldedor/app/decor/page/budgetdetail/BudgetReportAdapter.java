/*
 * Binds each budget category to a list row: its name, its budget, the remaining or overspent
 * amount with a coloured label, a round avatar, and a progress bar. The bar's maximum is the
 * category budget and its progress is the remaining budget. A full bar therefore means nothing has
 * been spent, and an overspent category shows an empty bar. The bar's colour drawable is rebuilt
 * only when the colour stored on the reused row differs from the item's colour.
 */
package com.eldedor.app.decor.page.budgetdetail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.expense.bean.BudgetReportBean;

import java.util.Locale;

public class BudgetReportAdapter extends BaseQuickAdapter<BudgetReportBean.CategoryBean, BaseViewHolder> {

    public BudgetReportAdapter() {
        super(R.layout.item_budget_detail_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, BudgetReportBean.CategoryBean item) {

        // A remaining value of zero or more gets the grey "剩余" label. A negative value shows its
        // absolute value with the red "超出" label, for example -35.5 becomes "35.50".
        helper.setText(R.id.tv_category, item.getCategory())
                .setText(R.id.tv_category_budget, String.format(Locale.CHINA, "%.2f", item.getCategoryBudget()))
                .setText(R.id.tv_budget_remain, String.format(Locale.CHINA, "%.2f", Math.abs(item.getRemainBudget())))
                .setText(R.id.tv_budget_remain_tip, item.getRemainBudget() >= 0 ? "剩余":"超出")
                .setTextColor(R.id.tv_budget_remain_tip, Color.parseColor(item.getRemainBudget() >= 0 ? "#999999" : "#FF6262"));
        // ProgressBar takes ints, so values are rounded; for example, budget 500.4 and remaining
        // 120.6 give max 500 and progress 121.
        final int max = Math.round(item.getCategoryBudget());
        // A negative remaining value is clamped to 0, so overspending shows an empty bar rather
        // than a negative progress.
        final int progress = item.getRemainBudget() > 0 ? Math.round(item.getRemainBudget()) : 0;
        ImageView imageView = helper.getView(R.id.img_avatar);

        // Posting to the image view defers the Glide load to a later pass of the UI loop instead
        // of running it inside convert.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(mContext).load(item.getImageUrl())
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .into((ImageView) helper.getView(R.id.img_avatar));
            }
        });



        ProgressBar progressBar = helper.getView(R.id.progress_bar);

        // The tag holds the colour string last applied to this reused bar, so an unchanged colour
        // skips rebuilding the drawable. equals is called on the item's colour, so that value must
        // not be null.
        if (!item.getProportionColor().equals(progressBar.getTag())){
            progressBar.setTag(item.getProportionColor());
            //修改进度条颜色
            LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            GradientDrawable progressColor = new GradientDrawable();
            progressColor.setCornerRadius(DimensionKit.dp2px(mContext,20));
            progressColor.setColor(Color.parseColor(item.getProportionColor()));
            // 为进度条的drawable 设置 progressColor
            progressDrawable.setDrawableByLayerId(android.R.id.progress, new ScaleDrawable(progressColor, Gravity.START, 1, -1));
            // 为进度条重新设置progressDrawable
            progressBar.setProgressDrawable(progressDrawable);
        }
        // Max is set before progress because setProgress clamps to the current max; the reverse
        // order could cut progress to the row's previous maximum.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
    }
}
