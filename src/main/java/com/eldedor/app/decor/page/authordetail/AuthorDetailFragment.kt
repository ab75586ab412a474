/*
 * Shows an author's profile: a header with avatars, name and counts, a follow button, a
 * reserve-design button and a tabbed pager of the author's works. onCreateViewModel gets a view
 * model scoped to the activity and keyed on the author id, starts a fetch and observes its
 * LiveData. These observers fill the header, rebuild the tabs, switch the follow button and open a
 * notification dialog. onViewAppear offsets the layout for the status bar, wires the clicks and
 * fades a top bar in or out as the app bar collapses. onStart re-fetches the author each time the
 * fragment starts.
 */
package com.eldedor.app.decor.page.authordetail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.githang.statusbar.StatusBarCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.clicksThrottleFirst
import com.eldedor.app.core.ext.isNotNullAndEmpty
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.foundation.getDrawableCompat
import com.eldedor.app.core.foundation.tintCompat
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.DialogKit
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.load
import com.eldedor.app.decor.ext.setMaxLengthText
import com.eldedor.app.decor.ext.toUnitStringEn
import com.eldedor.app.decor.page.authordetail.article.ArticleProductFragment
import com.eldedor.app.decor.page.authordetail.image.ImageProductFragment
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.main.design.binder.dp_px

import kotlin.math.abs

/**
 * Top bar fade states: SHOW while fading in, HIDE while fading out, and IDLE, which each fade's
 * end action sets again.
 */
const val STATE_IDLE = 0
const val STATE_SHOW = 1
const val STATE_HIDE = 2

class AuthorDetailFragment : TGFragment<AuthorDetailViewModel>() {

    override val pageName: String = "设计师主页"

    override val layoutRes: Int = R.layout.fragment_author_detail

    /**
     * Read once when the fragment is constructed. It is used as the top margin of the toolbar,
     * back button and content, and in both collapse thresholds.
     */
    private val statusBarHeight = DimensionKit.getStatusBarHeight(application)

    /**
     * mutate() gives this drawable its own state, so the black and white tints applied while
     * scrolling recolor only this icon and not other users of the same resource.
     */
    private val backIcon by lazy {
        requireContext().getDrawableCompat(R.drawable.back).mutate()
    }


    override fun onCreateViewModel() {

        // Scoped to the activity, so the factory runs only when the activity has no
        // AuthorDetailViewModel yet, and the author id comes from the fragment that first creates
        // it.
        viewModel = ViewModelProviders.of(
                requireActivity(),
                object : ViewModelProvider.NewInstanceFactory() {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                        return AuthorDetailViewModel(get(arguments, AUTHOR_ID, 0)) as T
                    }
                }
        )[AuthorDetailViewModel::class.java]
        // Fetch results are kept in LiveData, so the observers registered just below still get the
        // latest value once they are active.
        viewModel.fetchAuthorViewModel()

        // Every observer here is bound to viewLifecycleOwner and stops when the view is destroyed.
        // The same image goes into the large header avatar and into the small one in the top bar.
        viewModel.authorDetail.observe(viewLifecycleOwner, Observer {
            val imgAvatar = requireView().findViewById<ImageView>(R.id.imgAvatar)
            Glide.with(imgAvatar).load(it.imageUrl).apply(RequestOptions().apply { asAvatar() }).into(imgAvatar)
            val imgTitleAvatar = requireView().findViewById<ImageView>(R.id.imgTitleAvatar)
            Glide.with(imgTitleAvatar).load(it.imageUrl).apply(RequestOptions().apply { asAvatar() }).into(imgTitleAvatar)
            requireView().findViewById<ImageView>(R.id.imgTypeTag).load(it.tagShowImage)
            requireView().findViewById<TextView>(R.id.tvTitleName).text = it.name
            // Only the header name goes through setMaxLengthText(6, ...); tvTitleName above gets
            // the full name.
            requireView().findViewById<AppCompatTextView>(R.id.tvAuthorName).setMaxLengthText(6, it.name)
            requireView().findViewById<TextView>(R.id.tvLikeCount).text = it.likeCount.toUnitStringEn()
            requireView().findViewById<TextView>(R.id.tvFansCount).text = it.fansCount.toUnitStringEn()
            requireView().findViewById<TextView>(R.id.tvReadCount).text = it.viewCount.toUnitStringEn()
            // The reserve button is shown only when the author has a non-empty jumpUrl.
            requireView().findViewById<TextView>(R.id.tvToDesign).visibility = if (it.jumpUrl.isNotNullAndEmpty()) View.VISIBLE else View.GONE
        })
        viewModel.workList.observe(viewLifecycleOwner, Observer {
            // Categories with count 0 get no tab, and productsType 2 gets an image page while any
            // other type gets an article page tagged with its name. Example: [A count 3 type 2, B
            // count 0, C count 5 type 1] gives two tabs: A as images and C as articles with "type"
            // = "C".
            val productPairList = it.filter { it.count > 0 }
                    .map {
                        if (it.productsType == 2) {
                            Pair(it, ImageProductFragment())
                        } else {
                            Pair(it, ArticleProductFragment().apply {
                                arguments = Bundle().apply {
                                    putString("type", it.name)
                                }
                            })
                        }
                    }
            // A new adapter is built for each new works list. The view model posts a list only
            // when it differs from the current one, so unchanged refreshes leave the tabs alone.
            productPageAdapter = ProductPageAdapter(childFragmentManager, productPairList)
            requireView().findViewById<ViewPager>(R.id.pagerAuthorContent).adapter = productPageAdapter
            // Creates one tab per adapter page, with the title from
            // ProductPageAdapter.getPageTitle.
            requireView().findViewById<TabLayout>(R.id.tabProducts).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pagerAuthorContent))
            // Keeps up to four pages on each side of the current one alive, so switching tabs does
            // not recreate them.
            requireView().findViewById<ViewPager>(R.id.pagerAuthorContent).offscreenPageLimit = 4
        })
        // When followed, the button shows only the followed icon with empty text; when not
        // followed, it shows the add icon with the follow label.
        viewModel.followed.observe(viewLifecycleOwner, Observer {
            if (it) {
                requireView().findViewById<MaterialButton>(R.id.tvFollow).setIconResource(R.drawable.ic_followed)
                requireView().findViewById<MaterialButton>(R.id.tvFollow).text = ""
            } else {
                requireView().findViewById<MaterialButton>(R.id.tvFollow).setIconResource(R.drawable.add_design)
                requireView().findViewById<MaterialButton>(R.id.tvFollow).text = "关注"
            }
        })
        // Emitted by the view model after a successful reservation when it decides to ask for
        // notification permission.
        viewModel.notificationDialogSignal.observe(viewLifecycleOwner, Observer {
            DialogKit.showEnableNotificationDialog(this, R.string.enable_notice_reverse_design)
        })

    }

    /**
     * Assigned only in the workList observer.
     */
    private lateinit var productPageAdapter: ProductPageAdapter

    /**
     * Read and written only on the main thread by the offset listener and the fade end actions.
     */
    var mTopBarAnimState = STATE_IDLE

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {

        (requireView().findViewById<ConstraintLayout>(R.id.layoutToolBar).layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = statusBarHeight
            bottomMargin = -requireView().findViewById<TabLayout>(R.id.tabProducts).measuredHeight
        }
        (requireView().findViewById<ImageView>(R.id.imgBack).layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = statusBarHeight }
        (requireView().findViewById<ConstraintLayout>(R.id.layout_tool_content).layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin += statusBarHeight }
        // The collapsing header stops shrinking at the status bar height plus 49f.dp_px(), so the
        // top bar always has room under the status bar.
        requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbarCollapsing).minimumHeight = statusBarHeight + 49f.dp_px().toInt()
        // This is the visible height at which the top bar switches. Example: statusBarHeight 72
        // and 50f.dp_px() = 150 give 72 + 300 = 372 px.
        requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbarCollapsing).scrimVisibleHeightTrigger = statusBarHeight + (50f.dp_px() * 2).toInt()


        // This is the same mutated drawable the offset listener tints, so tint changes show up on
        // this button.
        requireView().findViewById<ImageView>(R.id.imgBack).setImageDrawable(backIcon)
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener { close() }
        requireView().findViewById<TextView>(R.id.tvToDesign).setOnClickListener { viewModel.tapToDesign() }
        // Throttled so rapid taps send one follow request. The subscription is disposed when
        // the view is destroyed.
        val followClicks = requireView().findViewById<MaterialButton>(R.id.tvFollow).clicksThrottleFirst {
            viewModel.tapFollow()
        }
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onViewDestroyed() {
                followClicks.dispose()
            }
        })

        requireView().findViewById<TabLayout>(R.id.tabProducts).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            // Tab text is "name count", so the first space-separated part is the category name.
            // Example: "Cases 12" is tracked as "Cases".
            override fun onTabSelected(tab: TabLayout.Tab) {
                GIO.trackAndShow(
                        GIO.EVENT_PERSONAL_DISPLAY_PAGE_CLICK,
                        mutableMapOf("text_information" to (tab.text?.split(" ")?.get(0).toString()))
                )
            }

        })

        // Fade the top bar in once the header collapses past the scrim trigger, and out again when it expands
        requireView().findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Visible height of the app bar. Example: measured height 900 and verticalOffset
                // -600 give 300. With a trigger of 372, deltaOffset is -72, so the bar is shown.
                val offset = appBarLayout.measuredHeight - abs(verticalOffset)
                val minOffset = requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbarCollapsing).scrimVisibleHeightTrigger
                val deltaOffset = offset - minOffset
                if (deltaOffset <= 0) {
                    // Returns if a fade-in is already running or the bar is fully opaque, so
                    // repeated scroll callbacks don't restart the animation.
                    if (mTopBarAnimState == STATE_SHOW || requireView().findViewById<ConstraintLayout>(R.id.layoutToolBar).alpha == 1f) {
                        return
                    }
                    mTopBarAnimState = STATE_SHOW
                    // While the bar is visible, the status bar is in light mode and the back icon
                    // is black; the hide branch turns both back.
                    StatusBarCompat.setLightStatusBar(requireActivity().window, true)
                    backIcon.tintCompat(Color.BLACK)
                    requireView().findViewById<ConstraintLayout>(R.id.layoutToolBar).animate()
                            .alpha(1f)
                            .withEndAction { mTopBarAnimState = STATE_IDLE }
                            .start()
                } else {
                    // Mirrors the show branch: returns if a fade-out is running or the bar is
                    // already fully transparent.
                    if (mTopBarAnimState == STATE_HIDE || requireView().findViewById<ConstraintLayout>(R.id.layoutToolBar).alpha == 0f) {
                        return
                    }
                    mTopBarAnimState = STATE_HIDE
                    StatusBarCompat.setLightStatusBar(requireActivity().window, false)
                    backIcon.tintCompat(Color.WHITE)
                    requireView().findViewById<ConstraintLayout>(R.id.layoutToolBar).animate()
                            .alpha(0f)
                            .withEndAction { mTopBarAnimState = STATE_IDLE }
                            .start()
                }
            }

        })
    }

    override fun onStart() {
        super.onStart()
        // Re-fetches on every start, so follow state and counts are updated when the user returns
        // from another screen.
        viewModel.refreshPage()
    }
}
