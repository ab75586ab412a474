/*
 * Binds the decor case list header by wiring its see-more text to onClickMoreDecorCase with a
 * fixed url. The class implements DecorCaseHeaderDelegate by forwarding to the constructor's
 * delegate, so the tap reaches whatever handler the caller passes in.
 */
package com.eldedor.app.decor.page.main.decor

import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.model.ju.bean.DecorCaseHeader
import kotlinx.android.synthetic.main.item_decor_case_header.*

class DecorCaseHeaderBinder(delegate: DecorCaseHeaderDelegate) :
  TGItemViewBinder<DecorCaseHeader>(), DecorCaseHeaderDelegate by delegate {

  override val itemViewRes: Int get() {
    return R.layout.item_decor_case_header
  }

  override fun onBindViewHolder(item: DecorCaseHeader, holder: TGViewHolder) {
    holder.tvSeeMore.setOnClickListener {
      onClickMoreDecorCase("https://m.decor-site.example/ju/home/production/")
    }
  }
}
