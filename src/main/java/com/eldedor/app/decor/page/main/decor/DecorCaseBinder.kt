/*
 * Binds one decor case row by loading its image with rounded 4dp corners and a grey placeholder,
 * filling the title and tags, colouring the count and sending taps to onClickDecorCase. That
 * handler comes from the constructor's delegate, because the binder implements DecorCaseDelegate
 * by forwarding to it.
 */
package com.eldedor.app.decor.page.main.decor

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.kit.ui.TextKit
import com.pelredex.eldedor.kit.ui.setForeground
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.foundation.getColorCompat
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.ext.context
import com.eldedor.app.model.ju.bean.DecorCaseModel
import kotlinx.android.synthetic.main.item_decor_case.*

class DecorCaseBinder(delegate: DecorCaseDelegate) :
  TGItemViewBinder<DecorCaseModel>(), DecorCaseDelegate by delegate {

  override val itemViewRes: Int get() {
    return R.layout.item_decor_case
  }

  override fun onBindViewHolder(item: DecorCaseModel, holder: TGViewHolder) {
    Glide.with(holder.imgCase)
      .load(item.image)
      .apply(RequestOptions().apply {
        asRounded(DimensionKit.getDp(4))
        placeholder(R.drawable.placeholder_round_gray_2dp)
      })
      .into(holder.imgCase)
    holder.tvCaseTitle.text = item.text
    // Tags ["a", "b"] show as "a | b", and an empty list leaves the text empty.
    holder.tvCaseTags.text = item.tags.joinToString(" | ")
    // Highlight the count between the fixed prefix and suffix
    holder.tvPeople.text = TextKit.spannable("已有${item.count}人这样设计").apply {
      // The bounds skip a two-character prefix and a five-character suffix, so with count 12 the
      // text has length 9 and the bounds are 2 and 4, which enclose the digits.
      setForeground(
        holder.context.getColorCompat(R.color.under_line_orange),
        2,
        length - 5
      )
    }
    holder.itemView.setOnClickListener { onClickDecorCase(item.url) }

  }
}
