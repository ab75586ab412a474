/*
 * Supplies the works pager from a list of (category, fragment) pairs, with one page per pair, and
 * makes each tab title from the category name and its formatted count. getItem returns the
 * fragments already in the list instead of creating them, so the caller decides each page's type
 * and arguments. Titles are styled with spans so the name stands out from the count.
 */
package com.eldedor.app.decor.page.authordetail

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldedor.app.decor.ext.toUnitStringEn
import com.eldedor.app.model.design.entity.ProductsModel

class ProductPageAdapter(fm: FragmentManager, val data: List<Pair<ProductsModel, Fragment>>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int) = data[position].second

    override fun getCount() = data.size

    override fun getPageTitle(position: Int): CharSequence? {

        val productsModel = data[position].first

        // The name ends at name.length, and the space plus the count fill the rest. Example:
        // "Cases" has length 5, so 0..5 is the name and 5..end is the count.
        val result = SpannableString("${productsModel.name} ${productsModel.count.toUnitStringEn()}")
        // The true argument means the sizes are in dp: the name is 16dp, and the grey space and
        // count after it are 12dp.
        result.setSpan(AbsoluteSizeSpan(16, true), 0, productsModel.name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        result.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), productsModel.name.length, result.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        result.setSpan(AbsoluteSizeSpan(12, true), productsModel.name.length, result.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        return result
    }
}
