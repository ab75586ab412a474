/*
 * Hosts the image detail ViewPager and connects it to an ImagePagerViewModel shared at activity
 * scope. The view model's image list refills the adapter, its visibility flag fades the back and
 * share buttons in or out, and its dialog signal opens a reserve dialog. Page selections flow back
 * to it through imageScrollTo. Sharing is handed to the ImageDetailViewModel of whichever page is
 * primary. The imageList observer uses the adapter created in onViewAppear, so that step must run
 * before the first list is delivered.
 */
package com.eldedor.app.decor.page.imagedetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.mirror.logger.info
import com.eldedor.app.core.ext.performClickFeedback
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.imagedetail.item.ImageDetailViewModel
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.decor.widget.dialog.ReserveDialog

private const val PARAM_CACHE_ID = "cache_id"
private const val PARAM_IMAGE_ID = "image_id"
private const val PARAM_PAGE = "page"
private const val PARAM_TAGS_ID = "tags"


class ImagePagerFragment : TGFragment<ImagePagerViewModel>() {

    override val layoutRes = R.layout.image_detail_pager_fragment

    override val pageName = "灵感图片详情页"

    /**
     * When hidden, the buttons slide up by this many pixels, which is 56dp converted for the
     * device density.
     */
    private val transY = DimensionKit.dp2px(application, 56f)

    /**
     * This is resolved on the first show or hide, so the view must exist by then; both views are
     * looked up only once.
     */
    private val topWidgets by lazy {
        arrayListOf(
            requireView().findViewById<ImageView>(R.id.imgBack),
            requireView().findViewById(R.id.imgShare)
        )
    }

    private lateinit var imagePagerAdapter: ImageDetailPagerAdapter

    override fun onCreateViewModel() {
        // The view model is scoped to the activity, so the factory runs only when no instance
        // exists yet; later fragments get the existing model and their arguments are ignored. The
        // cache id defaults to "home", and the image id and page default to 0.
        viewModel = ViewModelProviders.of(
            requireActivity(), object : ViewModelProvider.NewInstanceFactory() {

                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    return ImagePagerViewModel(
                        arguments.get(PARAM_CACHE_ID, "home"),
                        arguments.get(PARAM_IMAGE_ID, 0),
                        arguments.get(PARAM_PAGE, 0),
                        arguments?.get(PARAM_TAGS_ID) as String?
                    ) as T
                }
            }).get(ImagePagerViewModel::class.java)

        with(viewModel) {
            widgetsVisibility.observe(viewLifecycleOwner, Observer {
                if (it) {
                    showWidgets()
                } else {
                    hideWidgets()
                }
            })
            imageList.observe(viewLifecycleOwner, Observer {
                // An empty adapter means this is the first load, so the pager jumps to the view
                // model's initial position. Later reloads keep the page the user is on; for
                // example, the pager stays on item 5 when a list of 20 grows to 40.
                val initialIndex = if (imagePagerAdapter.count == 0) {
                    initialPosition
                } else {
                    val pager = requireView().findViewById<ViewPager>(R.id.pagerImageDetail)
                    pager.currentItem
                }
                imagePagerAdapter.changeDataSet(it)
                // Passing false moves the pager without animation, so it does not visibly scroll
                // from 0 to the restored page.
                requireView().findViewById<ViewPager>(R.id.pagerImageDetail).setCurrentItem(initialIndex, false)
            })
            dialogSignal.observe(viewLifecycleOwner, Observer {
                val product = Entry.IMAGE_RESERVE_POPUP.sourceId
                ReserveDialog.of("喜欢这些灵感美图吗？\n免费获取设计方案", product).apply {
                    setDismissListener {
                        // Only a dismissal reported as false is tracked as a close event.
                        if (!it) {
                            GIO.trackAndShow(GIO.EVENT_TOUCHOFF_POP_UP_CLOSE, mutableMapOf("label" to "美图-翻页"))
                        }
                    }
                }.show(childFragmentManager, "reserve")
            })
        }
    }


    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {

        // The placeholder takes the status bar's height, which keeps the top buttons below that
        // area.
        requireView().findViewById<View>(R.id.statusBarPlaceholder)
            .apply {
                val lp = layoutParams
                lp.height = requireContext().run {
                    DimensionKit.getStatusBarHeight(this)
                }
                layoutParams = lp
            }



        imagePagerAdapter =
            ImageDetailPagerAdapter(emptyList(), childFragmentManager)
        with(requireView().findViewById<ViewPager>(R.id.pagerImageDetail)) {

            // Two pages on each side of the current one stay created, with an 8dp gap between
            // pages.
            offscreenPageLimit = 2
            pageMargin = DimensionKit.dp2px(context, 8f).toInt()
            adapter = imagePagerAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // Each newly selected index is passed to the view model. The activity reads
                    // the pager itself for its back result.
                    viewModel.imageScrollTo(position)
                }
            })
            setPageTransformer(false, ParallaxPagerTransformer(com.norvonia.togo.R.id.imgInspiration))
        }

        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            close()
        }

        requireView().findViewById<ImageView>(R.id.imgShare).apply {
            setOnClickListener {
                performClickFeedback(1.2f, 160)
                this@ImagePagerFragment.info("分享-点击分享")
                obtainCurrDetailViewModel().shareImage()
            }
        }
    }


    private fun hideWidgets() {
        topWidgets.forEach {
            // Starting a new animation on these properties replaces any running one, so quick
            // toggles end in the last requested state.
            it.animate().alpha(0f).translationY(-transY).start()
        }
    }

    private fun showWidgets() {
        topWidgets.forEach {
            it.animate().alpha(1f).translationY(0f).start()
        }
    }

    /**
     * This reads the ViewModel store of the primary page, so sharing acts on the visible image.
     * Called before any page is primary, it throws because currentFragment is still unset.
     */
    internal fun obtainCurrDetailViewModel(): ImageDetailViewModel =
        ViewModelProviders.of(imagePagerAdapter.currentFragment)
            .get(ImageDetailViewModel::class.java)
}
