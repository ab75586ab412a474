/*
 * Shows tags as clickable BlingTagView chips that fill a flexbox column by column, and sets the
 * box's height to fit at most rowMaxCount chips per column. Styled attributes supply the chip
 * background, the row cap and the text color. setMaxCountFitHeight can lower the cap to fit an
 * available height. setTags rebuilds every chip and resizes the box, and enableBling and
 * pauseBling drive the chips' animation. Call setTagDelegate before any chip can be clicked,
 * because a click reads the lateinit delegate.
 */
package com.eldedor.app.decor.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.view.children
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.eldedor.app.decor.R
import com.eldedor.app.decor.widget.view.BlingTagView
import com.eldedor.app.model.inspiration.entity.TagModel
import kotlin.math.min

class ImageTagFlexbox @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FlexboxLayout(context, attrs, defStyleAttr) {

    private var textBackgroundRes: Int = -1

    private var tagTextColor: Int = -1

    private var rowMaxCount: Int = 5

    init {
        alignContent = AlignContent.FLEX_START
        alignItems = AlignItems.FLEX_START
        // With column direction and wrapping, tags stack downward and start a new column once the
        // height is filled.
        flexDirection = FlexDirection.COLUMN
        flexWrap = FlexWrap.WRAP

        val a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTagFlexbox)
        // Defaults are no background (-1), five rows and white text.
        textBackgroundRes = a.getResourceId(1, -1)
        rowMaxCount = a.getInt(0, 5)
        tagTextColor = a.getColor(2, Color.WHITE)
        a.recycle()
    }

    private lateinit var imageTagDelegate: TagDelegate

    fun setTagDelegate(tagDelegate: TagDelegate) {
        imageTagDelegate = tagDelegate
    }


    fun setMaxCountFitHeight(height: Int, spacing: Int = 0, max: Int = 0) {
        setMaxCountFitHeight(height, spacing, spacing, max)
    }

    // max 为 0 时沿用当前的 rowMaxCount
    fun setMaxCountFitHeight(height: Int, topSpacing: Int = 0, bottomSpacing: Int, max: Int = 0) {
        // At density 1, height 200 with spacing 10 on each side gives h = 200 - 20 + 12 = 192 and
        // cnt = 192 / 35 = 5. Each row takes 35dp, and the extra 12dp makes up for the last row
        // having no trailing gap.
        val h = height - topSpacing - bottomSpacing + DimensionKit.dp2px(context, 12f).toInt()
        val cnt = h / DimensionKit.dp2px(context, 35f).toInt()
        // A nonzero max replaces the current cap (for example, max 3 with cnt 5 gives 3), but the
        // cap never exceeds cnt.
        rowMaxCount = min(max.takeIf { it != 0 } ?: rowMaxCount, cnt)
    }

    fun setTags(tags: List<TagModel>) {
        removeAllViews()
        tags.forEach { tag ->
            val view = BlingTagView(context).apply {
                text = tag.name
                setTextColor(tagTextColor)
                includeFontPadding = false
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {
                    imageTagDelegate.onClickTag(tag)
                }
                if (textBackgroundRes != -1) setBackgroundResource(textBackgroundRes)
            }
            addView(view)
            // The height is set after addView, so the layout params created by addView already
            // exist.
            view.layoutParams.height = DimensionKit.dp2px(context, 22f).toInt()
        }
        val rowsCount = min(tags.size, rowMaxCount)
        // For example, 3 tags under a cap of 5 give a height of 3 × 35 − 12 = 93dp. The view must
        // already have layout params.
        layoutParams.height = DimensionKit.dp2px(context, rowsCount * 35f - 12).toInt()
    }

    fun enableBling() {
        // The cast holds as long as setTags creates every child.
        children.map { it as BlingTagView }.forEach(BlingTagView::startBling)
    }

    fun pauseBling() {
        children.map { it as BlingTagView }.forEach(BlingTagView::pauseBling)
    }
}
