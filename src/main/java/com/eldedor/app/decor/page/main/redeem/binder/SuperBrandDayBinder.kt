/*
 * Binds a super-brand-day list item: a row of five date tabs above a ViewSwitcher whose two
 * product cards slide between products. onCreateViewHolder builds the tabs once per holder. When
 * bindData gets a new model, it picks today's product, installs the card factory on first use, and
 * fills the tabs and the visible card. A tab tap goes to select, which picks a slide direction,
 * moves the highlight and has showNext fill the hidden card before switching to it. The holder's
 * currentSelectIndex is the shared state that the tabs, the card click listeners and updateProduct
 * all read to find the product.
 */
package com.eldedor.app.decor.page.main.redeem.binder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.get

import com.pelredex.eldedor.kit.format.FormatKit
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.kit.ui.TextKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGGenericItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.DecorApplication
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.helper.track
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.base.ext.ModelKit
import com.eldedor.app.model.ju.bean.SuperBrandDayModel

/**
 * Delegation makes the binder itself a SuperBrandDayDelegate. onBindViewHolder passes it to each
 * holder, so card clicks reach the delegate given to this constructor.
 */
class SuperBrandDayBinder(delegate: SuperBrandDayDelegate) :
    TGGenericItemViewBinder<SuperBrandDayModel, SuperBrandDayBinder.SuperBrandViewHolder>(),
    SuperBrandDayDelegate by delegate {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SuperBrandViewHolder {
        val view = inflater.inflate(R.layout.item_super_brand_day, parent, false)

        return SuperBrandViewHolder(view).apply {
            // Builds five equal-width tabs, indexes 0 to 4. updateDate later reads
            // productList[index] for each one, so a bound list needs at least five products.
            for (item in 0..4) {
                containerView.findViewById<LinearLayout>(R.id.dateContainer)
                    .addView(TextView(containerView.context).apply {
                        textSize = 12f
                        setLineSpacing(DimensionKit.getDp(2f), 1f)
                        setTextColor(Color.WHITE)
                        // item is captured per loop pass, so each tab selects its own index.
                        setOnClickListener { select(item) }
                        gravity = Gravity.CENTER
                        // Width 0 with weight 1 shares the row equally among the tabs; -1 is
                        // MATCH_PARENT for the height.
                        layoutParams = LinearLayout.LayoutParams(0, -1, 1f)
                    })
            }
        }
    }

    override fun onBindViewHolder(holder: SuperBrandViewHolder, item: SuperBrandDayModel) {
        holder.bindData(item, this)
    }

    class SuperBrandViewHolder(containerView: View) : TGViewHolder(containerView) {
        private var data: SuperBrandDayModel? = null

        /**
         * The four animations load once per holder, on first use, from the application context.
         */
        private val previousInAnim by lazy {
            AnimationUtils.loadAnimation(
                DecorApplication.INSTANCE,
                android.R.anim.slide_in_left
            )
        }
        private val previousOutAnim by lazy {
            AnimationUtils.loadAnimation(
                DecorApplication.INSTANCE,
                android.R.anim.slide_out_right
            )
        }

        private val nextInAnim by lazy {
            AnimationUtils.loadAnimation(
                DecorApplication.INSTANCE,
                R.anim.slide_in_right
            )
        }
        private val nextOutAnim by lazy {
            AnimationUtils.loadAnimation(
                DecorApplication.INSTANCE,
                R.anim.slide_out_left
            )
        }

        /**
         * Index of the product starting today, or -1. It is only used to make the tracked tab
         * position relative to today.
         */
        private var todayIndex: Int = -1
        var currentSelectIndex = -1
            private set

        fun bindData(data: SuperBrandDayModel, delegate: SuperBrandDayDelegate) {
            // Rebinding with an equal model skips everything and keeps the user's current tab
            // selection.
            if (data != this.data) {
                this.data = data

                // This is -1 when no product starts today (a list loaded before midnight). The
                // selection then starts at the first product, as updateProduct indexes with it.
                todayIndex = data.productList.indexOfFirst { ModelKit.isToday(it.startDateInMills) }

                currentSelectIndex = todayIndex.coerceAtLeast(0)

                // setFactory makes the ViewSwitcher create both of its children at once, and a
                // ViewSwitcher refuses a third child. The factory is therefore installed only
                // while the switcher is empty, and reused holders keep their two cards.
                if (containerView.findViewById<ViewSwitcher>(R.id.productSwitcher).childCount == 0) {
                    containerView.findViewById<ViewSwitcher>(R.id.productSwitcher).setFactory {
                        View.inflate(
                            containerView.context,
                            R.layout.layout_product_card,
                            null
                        ).apply {
                            setOutlineProviderCompat(OutlineProviders.background(0.3f))

                            // The listeners read data and currentSelectIndex at click time, so
                            // they follow later bindings and tab changes rather than the values at
                            // creation.
                            setOnClickListener {
                                this@SuperBrandViewHolder.data?.let { delegate.onClickProduct(it.productList[currentSelectIndex]) }
                            }

                            val btnBuy = findViewById<Button>(R.id.btnBuy)
                            btnBuy.setOnClickListener {
                                val product = this@SuperBrandViewHolder.data?.productList?.get(currentSelectIndex) ?: return@setOnClickListener
                                when (product.status) {
                                    // Only STATUS_CAN_BUY and STATUS_CAN_REMIND react. Any other
                                    // status ignores the tap.
                                    SuperBrandDayModel.STATUS_CAN_BUY -> {
                                        delegate.onClickBuy(product)
                                    }
                                    SuperBrandDayModel.STATUS_CAN_REMIND -> {
                                        // The button is disabled and relabelled right away,
                                        // matching how updateProduct renders STATUS_REMINDED.
                                        btnBuy.isEnabled = false
                                        btnBuy.text = "已提醒"
                                        delegate.onClickRemind(context, product)
                                    }
                                }
                            }
                        }
                    }
                }

                // Both run after the index is reset. The no-argument updateDate rewrites every
                // tab, and the visible card is filled in place without animation.
                updateDate()
                updateProduct(containerView.findViewById<ViewSwitcher>(R.id.productSwitcher).currentView as ConstraintLayout)
            }
        }

        /**
         * Tapping the already-selected tab does nothing.
         */
        fun select(index: Int) {
            if (currentSelectIndex != index) {
                // location_number is the offset from today's tab. With todayIndex 1, tapping tab 3
                // sends 2; with todayIndex -1, tapping tab 0 sends 1.
                track(
                    GIO.INTEGRATION_BRAND_DAY_CLICK, "location_number" to (index - todayIndex)
                )

                // Moving to a later tab slides the new card in from the right and the old one out
                // to the left; moving to an earlier tab does the reverse. The animations must be
                // set before showNext runs.
                if (index > currentSelectIndex) {
                    containerView.findViewById<ViewSwitcher>(R.id.productSwitcher).inAnimation =
                        nextInAnim
                    containerView.findViewById<ViewSwitcher>(R.id.productSwitcher).outAnimation =
                        nextOutAnim
                } else {
                    containerView.findViewById<ViewSwitcher>(R.id.productSwitcher).inAnimation =
                        previousInAnim
                    containerView.findViewById<ViewSwitcher>(R.id.productSwitcher).outAnimation =
                        previousOutAnim
                }

                // The old index is passed so that updateDate only swaps the two tabs' alpha
                // instead of rebuilding all the text.
                val oldIndex = currentSelectIndex
                currentSelectIndex = index
                updateDate(oldIndex = oldIndex)
                showNext()
            }
        }

        /**
         * With two children, the next view is the hidden card. It is filled before showNext so it
         * slides in already showing the new product.
         */
        private fun showNext() {
            val newView =
                containerView.findViewById<ViewSwitcher>(R.id.productSwitcher).nextView as ConstraintLayout
            updateProduct(newView)

            containerView.findViewById<ViewSwitcher>(R.id.productSwitcher).showNext()
        }


        @SuppressLint("SetTextI18n")
        private fun updateDate(oldIndex: Int = -1) {
            // -1 means a full refresh of text and alpha for every tab. Otherwise only the previous
            // tab dims to 0.5 and the selected one goes to full opacity.
            if (oldIndex == -1) {
                data?.productList?.let { productList ->
                    containerView.findViewById<LinearLayout>(R.id.dateContainer)
                        .children
                        .forEachIndexed { index, child ->
                            val product = productList[index]
                            // Today's product gets a fixed label; every other product gets its
                            // month and day from the pattern.
                            val date = if (ModelKit.isToday(product.startDateInMills)) "今日"
                            else FormatKit.toDateText(
                                product.startDateInMills,
                                "M月d日"
                            )
                            val text = (child as TextView).run {
                                // The date is shown at 14sp, then the status text follows on its
                                // own line at the TextView's 12sp.
                                TextKit.plus(
                                    TextKit.setSize(
                                        TextKit.spannableBuilder(date),
                                        14
                                    ),
                                    TextKit.spannable("\n${product.statusText}")
                                )
                            }

                            child.text = text
                            if (index == currentSelectIndex) {
                                child.alpha = 1f
                            } else {
                                child.alpha = 0.5f
                            }
                        }
                }
            } else {
                containerView.findViewById<LinearLayout>(R.id.dateContainer)[oldIndex].alpha = 0.5f
                containerView.findViewById<LinearLayout>(R.id.dateContainer)[currentSelectIndex].alpha = 1f
            }
        }

        private fun updateProduct(mView: ConstraintLayout) {
            // Does nothing before the first bindData, while data is still null.
            data?.let { data ->
                val product = data.productList[currentSelectIndex]
                mView.run {
                    // Loading into the same ImageView makes Glide drop any earlier request for
                    // this reused card. The grey placeholder shows until the image arrives.
                    Glide
                        .with(findViewById<ImageView>(R.id.imgProduct))
                        .load(product.productImageUrl)
                        .apply(RequestOptions().placeholder(R.drawable.placeholder_grey))
                        .into(findViewById<ImageView>(R.id.imgProduct))

                    findViewById<TextView>(R.id.tvProductTitle).text = product.productTitle

                    // Percentage of stock bought, truncated: 30 of 120 gives 25. With totalCount
                    // 0, the float division gives Infinity (or NaN for 0/0), which toInt turns
                    // into Int.MAX_VALUE (or 0). The ProgressBar clamps Int.MAX_VALUE to its max.
                    findViewById<ProgressBar>(R.id.progressBuy).progress =
                        (product.boughtCount * 100f / product.totalCount).toInt()

                    findViewById<TextView>(R.id.tvBoughtCount).text = "已抢${product.boughtCount}件"

                    findViewById<TextView>(R.id.tvInventoryCount).text =
                        "还剩${product.inventoryCount}件"

                    findViewById<TextView>(R.id.tvRedeemCount).text =
                        "${product.needRedeemCount}狗粮"

                    @Suppress("USELESS_CAST") findViewById<TextView>(R.id.tvOriginPrice).apply {
                        text = FormatKit.toMoneyText(
                            product.originPrice, 1
                        )
                        (paint as TextPaint).apply {
                            // ORing in the strike-through flag leaves it set across repeat binds
                            // of the same TextView.
                            flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }

                    findViewById<Button>(R.id.btnBuy).apply {
                        // The card is reused, so each status sets both the enabled state and the
                        // label. A status outside these five keeps whatever the card last showed.
                        when (product.status) {
                            SuperBrandDayModel.STATUS_OUT_OF_DATE -> {
                                isEnabled = false
                                text = "已结束"
                            }
                            SuperBrandDayModel.STATUS_ENDED -> {
                                isEnabled = false
                                text = "已抢完"
                            }
                            SuperBrandDayModel.STATUS_REMINDED -> {
                                isEnabled = false
                                text = "已提醒"
                            }
                            SuperBrandDayModel.STATUS_CAN_REMIND -> {
                                isEnabled = true
                                text = "设置提醒"
                            }
                            SuperBrandDayModel.STATUS_CAN_BUY -> {
                                isEnabled = true
                                text = "立即抢兑"
                            }
                        }
                    }

                }
            }
        }
    }
}
