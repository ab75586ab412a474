/*
 * Builds a vertical list of tag sections, each an optional title followed by a single-choice radio
 * group laid out spanCount per row, and reports the section id with its chosen tag to one
 * registered listener. Styling is read once from XML attributes in init. setTagGroups rebuilds
 * every child and all state from scratch, and must run before deselect, since deselect indexes the
 * groups it records. selectedChanges wraps this view in a FilterChangeObserver, while Listener
 * bridges the callback to an RxJava Observer.
 */
package com.eldedor.app.decor.page.contentfilter

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.collection.ArraySet
import androidx.core.content.ContextCompat
import androidx.core.view.get

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.eldedor.app.core.foundation.setTextAppearanceCompat
import com.eldedor.app.decor.R
import com.eldedor.app.decor.widget.layout.WeightRadioGroup
import com.eldedor.app.model.inspiration.entity.TagModel
import com.eldedor.app.model.inspiration.entity.TagSection

class FilterTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Ids to pre-check, replaced on every setTagGroups call and matched against TagModel.id while
     * buttons are built.
     */
    private val selectedIds = ArraySet<Int>()
    /**
     * Tags whose ids matched selectedIds at build time; later clicks do not update it.
     */
    private val selectedTagsMap = ArrayMap<Int, TagModel>()
    // Group of each section by its index in the last setTagGroups call; null for empty sections.
    private val sectionGroups = ArrayList<RadioGroup?>()

    private var showSelectionTitle = true
    /**
     * Starts at -1, but init always overwrites it with the attribute or a default resource before
     * any button is made.
     */
    private var tagBgRes = -1
    private var tagColorRes = -1
    private var spanCount = 4
    private var itemSpacingHorizontal = 0
    private var itemSpacingVertical = 0
    /**
     * Pixel height for each button; the WRAP_CONTENT default (-2) is the marker for leaving the
     * height as the group sets it.
     */
    private var itemHeight = 0

    init {
        orientation = VERTICAL
        context.obtainStyledAttributes(
            attrs,
            R.styleable.FilterTagView
        ).run {
            showSelectionTitle = getBoolean(R.styleable.FilterTagView_showSectionTitle, true)
            tagBgRes =
                getResourceId(R.styleable.FilterTagView_tagItemBackground, R.drawable.selector_tag_filter)
            tagColorRes =
                getResourceId(R.styleable.FilterTagView_tagTextColor, R.drawable.selector_tag)
            // items per row
            spanCount = getInt(4, 4)
            itemSpacingHorizontal = getDimensionPixelOffset(
                R.styleable.FilterTagView_itemSpacingHorizontal,
                DimensionKit.getDp(10)
            )
            itemSpacingVertical = getDimensionPixelOffset(
                R.styleable.FilterTagView_itemSpacingVertical,
                DimensionKit.getDp(10)
            )
            itemHeight =
                getDimensionPixelOffset(R.styleable.FilterTagView_itemHeight, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Returns the TypedArray, so no attribute reads may follow.
            recycle()
        }

    }

    fun setTagGroups(tagGroups: List<TagSection>, selectedIds: Collection<Int>) {
        with(this) {
            // Everything is cleared first so that sectionGroups indexes line up exactly with the
            // new tagGroups list.
            this.selectedIds.clear()
            selectedTagsMap.clear()
            sectionGroups.clear()
            this.removeAllViews()
            // The parameter shadows the field, so this.selectedIds is needed to reach the field.
            this.selectedIds.addAll(selectedIds)
            // One params object, with margins of 30dp above and 15dp below, is shared by every
            // title view, so changing it changes all of them.
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(0, DimensionKit.dp2px(context, 30F).toInt(), 0, DimensionKit.dp2px(context, 15F).toInt())

            // Shared by every section's group and carries no margins.
            val lp2 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            for ((id, name, tags) in tagGroups) {
                // The null placeholder keeps section indexes aligned for deselect; skipping empty
                // sections also keeps tags.first() in the group builder from failing.
                if (tags.isEmpty()) {
                    sectionGroups.add(null)
                    continue
                }
                if (showSelectionTitle) {
                    this.addView(generateSectionTitleView(name, lp))
                }
                val group = generateTagsOfSingleChoiceSection(tags, lp2)
                sectionGroups.add(group)
                this.addView(group)
            }
        }
    }

    private fun generateSectionTitleView(title: String, params: LinearLayout.LayoutParams): TextView {
        return TextView(context).apply {
            text = title
            layoutParams = params
            setTextAppearanceCompat(R.style.TextTagSectionTitle)
        }
    }

    @Suppress("LocalVariableName")
    private fun generateTagsOfSingleChoiceSection(tags: List<TagModel>, _params: LinearLayout.LayoutParams): RadioGroup {

        fun TagModel.generateRadioButton(): RadioButton {
            return RadioButton(context).apply {
                text = name
                buttonDrawable = null
                // center text
                textAlignment = TEXT_ALIGNMENT_CENTER
                textSize = 12F
                tag = this@generateRadioButton
                // bind color
                setTextColor(ContextCompat.getColorStateList(context, tagColorRes))
                setBackgroundResource(tagBgRes)
            }
        }

        return WeightRadioGroup(context).apply {// 一个组内的 全是同一级别的标签
            // Section id read back by getSectionId; tags is non-empty here because setTagGroups
            // skips empty sections.
            tag = tags.first().parentId

            layoutParams = _params
            setTotalWeight(spanCount) // 每行显示 spanCount 个 item
            setItemSpacing(itemSpacingHorizontal, itemSpacingVertical)

            for (tag in tags) {
                val button = tag.generateRadioButton()

                this.addView(button)

                // Height is set after addView because the button only gets layout params once it
                // is added to the group.
                if (itemHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    button.apply {
                        val params = layoutParams
                        params.height = itemHeight
                        layoutParams = params
                    }
                }

                // Pre-checks happen before the change listener is attached below, so restoring a
                // selection reports nothing. If several ids match in one section, the group keeps
                // only the last one checked, while selectedTagsMap records all of them.
                if (selectedIds.contains(tag.id)) {
                    selectedTagsMap[tag.id] = tag
                    button.isChecked = true
                }

            }

            // No ids are set on the buttons here; the lookup relies on RadioGroup assigning ids to
            // added buttons. When the selection is cleared, checkedRadioButtonId is -1,
            // findViewById returns null and nothing is reported.
            setOnCheckedChangeListener { group, _ ->
                (group.findViewById<RadioButton>(group.checkedRadioButtonId))?.let { button ->
                    if (button.isChecked) {

                        tagSelectedChangeListener?.onChanged(group.getSectionId() to group.getSelectedTag())

                    } else {
                        // Reached when a button is unchecked directly, as deselect does, and the
                        // group still holds that button's id; check(-1) clears it, and the
                        // callback that follows finds no view and stops.
                        group.check(-1)
                    }
                }

            }

        }
    }

    private fun generateTagsOfMultiChoiceSection(tags: List<TagModel>): View {
        TODO("暂不支持")
    }

    /**
     * Holds one listener at a time: a later set replaces it, and Listener.onDispose clears it.
     */
    private var tagSelectedChangeListener: OnTagSelectChangeListener? = null

    fun setTagChangeListener(listener: OnTagSelectChangeListener) {
        tagSelectedChangeListener = listener
    }

    fun removeTagChangeListener() {
        tagSelectedChangeListener = null
    }


    /**
     * Each call makes a new FilterChangeObserver around this view.
     */
    fun selectedChanges(): FilterChangeObserver {
        return FilterChangeObserver(
            this
        )
    }

    fun deselect(tagId: Int) {
    }

    /**
     * Precondition: sectionIndex must name a non-empty section from the last setTagGroups call,
     * and tagIndex a button within that section; a null entry fails the cast.
     */
    fun deselect(sectionIndex: Int, tagIndex: Int) {
        // The group is looked up by the section's index in the list given to setTagGroups.
        with(sectionGroups[sectionIndex] as RadioGroup) {
            (this[tagIndex] as RadioButton).isChecked = false
        }
    }


}
