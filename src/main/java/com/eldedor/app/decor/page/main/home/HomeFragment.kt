/*
 * Drives the home screen: it takes the activity-scoped HomeViewModel, starts the config,
 * branch-city and location fetches, and turns each LiveData into UI (city label, header, pager
 * tabs, popups, update alert, inbox badge, daily toast). Clicks and tab events are passed back to
 * the view model, so the fragment mostly renders and forwards. homeHeader and homePagerAdapter are
 * lateinit and set in onViewAppear, and the config observer reads both, so a config value
 * delivered before onViewAppear runs would throw. Promotion and new-user popups are shown only
 * once Glide has loaded their image.
 */
package com.eldedor.app.decor.page.main.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.getSystemService
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.mirror.logger.debug
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.eldedor.app.core.foundation.oneShot
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.appear
import com.eldedor.app.decor.ext.DialogKit
import com.eldedor.app.decor.ext.isExpanded
import com.eldedor.app.decor.ext.isFullyExpanded
import com.eldedor.app.decor.page.imagedetail.REQUEST_IMAGE_DETAIL
import com.eldedor.app.decor.page.main.home.content.HomeContentListFragment
import com.eldedor.app.decor.page.main.home.helper.ScrollToTopable
import com.eldedor.app.decor.widget.dialog.CommonImageDialog
import com.eldedor.app.decor.widget.view.CollapsingTabLayout
import com.eldedor.app.decor.widget.view.OnTabSelectedListener
import com.eldedor.app.model.decor.bean.BranchBean
import com.eldedor.app.model.home.bean.HomeConfigBean
import com.eldedor.app.model.home.bean.NewUserPopupModel
import com.eldedor.app.model.home.bean.SplashOrPopupBean
import com.eldedor.app.model.home.bean.TopTitle
import com.eldedor.app.model.home.bean.UpdateModel

class HomeFragment : TGFragment<HomeViewModel>(), ScrollToTopable {

    override val layoutRes: Int = R.layout.home_fragment

    override val pageName: String = "首页(Beta)"

    override fun onCreateViewModel() {
        // Scoping to requireActivity() means other fragments of the same activity get this same
        // instance and its LiveData.
        viewModel = ViewModelProviders.of(requireActivity()).get(HomeViewModel::class.java)
        viewModel.fetchHomeConfigInfo()
        viewModel.fetchBranchCity()
        viewModel.fetchLocation()
        // Every observer is bound to viewLifecycleOwner, which AndroidX only provides while the
        // fragment has a view, so this method must run after the view is created.
        viewModel.currentBranch.observe(viewLifecycleOwner, object : Observer<BranchBean> {
            override fun onChanged(branchBean: BranchBean) {
                requireView().findViewById<TextView>(R.id.tvCity).text = branchBean.chineseName
            }
        })
        viewModel.homeConfigModel.observe(viewLifecycleOwner, object : Observer<HomeConfigBean> {
            override fun onChanged(config: HomeConfigBean) {
                homeHeader.setState(config)
                showHomePagerTabs(config.topTitleList)
            }
        })
        viewModel.promotionPopup.observe(viewLifecycleOwner, object : Observer<SplashOrPopupBean> {
            override fun onChanged(popup: SplashOrPopupBean) {
                showPromotionPopup(popup)
            }
        })
        viewModel.updatePopup.observe(viewLifecycleOwner, object : Observer<UpdateModel> {
            override fun onChanged(update: UpdateModel) {
                showUpdateAlert(update)
            }
        })
        viewModel.newUserPopup.observe(viewLifecycleOwner, object : Observer<NewUserPopupModel> {
            override fun onChanged(popup: NewUserPopupModel) {
                showNewUserPopup(popup)
            }
        })
        // The emitted value is ignored: any emission, including null, shows the
        // enable-notification dialog.
        viewModel.notificationDialog.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any?) {
                DialogKit.showEnableNotificationDialog(this@HomeFragment, R.string.enable_notice_index)
            }
        })
        viewModel.unreadCount.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(count: Int) {
                // The badge's shown state follows count > 0, so zero or negative counts give the
                // hidden state.
                requireView().findViewById<View>(R.id.imgInboxBadge)
                    .appear(count > 0)
            }
        })
        viewModel.observeNetworkSignal.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(ob: Boolean) {
                // The view model toggles the connectivity watch: true starts observing, false
                // unregisters the receiver.
                if (ob) {
                    observeNetwork()
                } else {
                    unregisterBroadcast()
                }
            }
        })
        viewModel.dailyBpUp.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(bp: Int) {
                showDailyBpToast(bp)
            }
        })
    }

    /**
     * Builds a toast with the toast_daily layout as its custom view and centers it on screen; for
     * bp = 5 the label reads "狗粮 +5".
     */
    private fun showDailyBpToast(bp: Int) {
        val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        val toastView = View.inflate(context, R.layout.toast_daily, null)
        toast.view = toastView
        toastView.findViewById<TextView>(R.id.tvUpCount).text = "狗粮 +$bp"
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        // Top padding equal to the status bar height keeps the content from drawing under the
        // status bar.
        view.setPaddingRelative(0, DimensionKit.getStatusBarHeight(requireContext()), 0, 0)
        homeHeader = HomeHeaderWidget(
            containerView = requireView().findViewById(R.id.layoutHeader),
            delegate = viewModel
        )
        requireView().findViewById<ImageView>(R.id.imgLogo).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                viewModel.onClickTGLogo()
            }
        })
        requireView().findViewById<TextView>(R.id.tvCity).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                viewModel.onTapCitySwitcher()
                activity?.overridePendingTransition(R.anim.aliwx_slide_left_in,
                    R.anim.aliwx_slide_right_out)
            }
        })
        requireView().findViewById<ImageView>(R.id.imgInbox).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                viewModel.clickInbox()
            }
        })

        homePagerAdapter = HomePagerAdapter(childFragmentManager)
        // With a limit of 4, up to four pages on each side of the current one stay alive, so
        // switching tabs usually does not recreate them.
        requireView().findViewById<ViewPager>(R.id.homePager).offscreenPageLimit = 4
        requireView().findViewById<ViewPager>(R.id.homePager).adapter = homePagerAdapter
        requireView().findViewById<CollapsingTabLayout>(R.id.homePagerTab)
            .collapseWithAppBar(requireView().findViewById(R.id.appBar), requireView().findViewById(R.id.toolbar))
        requireView().findViewById<CollapsingTabLayout>(R.id.homePagerTab)
            .setOnTabSelectedListener(object : OnTabSelectedListener{
                // Reselecting a tab scrolls its page to the top only if that page implements
                // ScrollToTopable; other pages ignore it.
                override fun onTabReselected(tab: Pair<CharSequence, CharSequence>, position: Int) {
                    (homePagerAdapter.currentPage as? ScrollToTopable)?.scrollToTop()
                }

                override fun onTabSelected(tab: Pair<CharSequence, CharSequence>, position: Int) {
                    viewModel.onHomeTabSelected(tab, position)
                }
            })
    }

    private var networkChangeReceiver: BroadcastReceiver? = null

    private fun observeNetwork() {
        // Callbacks are tied to this fragment; regaining a connection refetches the update popup,
        // while losing it is only logged.
        ConnectionManager.observeConnection(this) { hasConnection ->
            if (hasConnection) {
                debug("有网了")
                viewModel.fetchUpdatePopup()
            } else {
                debug("没网")
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super so the receiver is removed while the activity is still reachable
        // through requireActivity().
        unregisterBroadcast()
        super.onDestroyView()
    }

    private fun unregisterBroadcast() {
        // Does nothing when no receiver is held, so calling it twice or before registering is
        // harmless.
        networkChangeReceiver?.let {
            requireActivity().unregisterReceiver(it)
        }
    }


    /**
     * Fires when a show/hide transaction changes this fragment; becoming visible refreshes the
     * page and the unread count, and hiding does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            return
        }
        viewModel.tryRefreshPage()
        viewModel.queryInboxUnreadCount()
    }


    private lateinit var homePagerAdapter: HomePagerAdapter

    /**
     * Titles go into the adapter first so the pager has its pages when the tab layout binds; each
     * tab gets a (title, subTitle) pair.
     */
    private fun showHomePagerTabs(topTitles: List<TopTitle>) {
        homePagerAdapter.setTitles(topTitles)
        requireView().findViewById<CollapsingTabLayout>(R.id.homePagerTab)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.homePager), topTitles.map { it.title to it.subTitle })
    }

    private lateinit var homeHeader: HomeHeaderWidget

    /**
     * Every start refetches the update popup, the unread count and the page, so returning from
     * another screen refreshes them.
     */
    override fun onStart() {
        super.onStart()
        viewModel.fetchUpdatePopup()
        viewModel.queryInboxUnreadCount()
        viewModel.tryRefreshPage()
    }

    override val isManualTracePage = true

    /**
     * Clicking reports the popup to the view model, and closing calls closePromotionPopup; the
     * dialog is only built here and shown after its image loads.
     */
    private fun showPromotionPopup(popup: SplashOrPopupBean) {
        val dialog = CommonImageDialog.Builder()
            .setCustomImage(popup.image)
            .setOnClickListener(object : CommonImageDialog.OnClickPopupListener {
                override fun onClick(): Boolean {
                    viewModel.clickPromotionPopup(popup)
                    return true
                }
            })
            .setOnCloseListener(object : CommonImageDialog.OnDismissListener {
                override fun onDismiss(dismiss: Boolean) {
                    viewModel.closePromotionPopup()
                }
            })
            .build()

        showPopupWhenImageReady(image = popup.image, dialog = dialog, tag = "promotion")
    }

    /**
     * Same flow as the promotion popup, but with the new-user callbacks and the "new_user" tag.
     */
    private fun showNewUserPopup(popup: NewUserPopupModel) {
        val dialog = CommonImageDialog.Builder()
            .setCustomImage(popup.image)
            .setOnClickListener(object : CommonImageDialog.OnClickPopupListener {
                override fun onClick(): Boolean {
                    viewModel.clickNewUserPopup(popup)
                    return true
                }
            })
            .setOnCloseListener(object : CommonImageDialog.OnDismissListener {
                override fun onDismiss(dismiss: Boolean) {
                    viewModel.closeNewUserPopup()
                }
            })
            .build()

        showPopupWhenImageReady(image = popup.image, dialog = dialog, tag = "new_user")
    }

    /**
     * Glide.with(this) ties the request to this fragment's lifecycle, and DiskCacheStrategy.ALL
     * caches both the source and the decoded image. The dialog is shown only in onResourceReady,
     * so a failed load never shows it. Before showing, the bitmap's aspect ratio goes into the
     * dialog arguments, e.g. 750×1000 gives 0.75. If the dialog has no arguments bundle, the ratio
     * is silently dropped.
     */
    private fun showPopupWhenImageReady(image: String, dialog: DialogFragment, tag: String) {
        Glide.with(this)
            .asBitmap()
            .load(image)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    dialog.arguments?.putFloat("aspect_ratio", resource.width * 1F / resource.height)

                    dialog.show(childFragmentManager, tag)
                }
            })
    }

    private fun showUpdateAlert(update: UpdateModel) {
        // Shown through the child fragment manager, so it belongs to this fragment rather than to
        // the activity.
        UpdateDialogFragment.show(update, childFragmentManager)
    }

    /**
     * The app bar is collapsed only while its bottom sits below the tab strip's height. For
     * example, with a 48px tab strip, a bottom of 300 collapses it and a bottom of 48 leaves it
     * alone. A short vibration follows, and the current page scrolls to the top with the given
     * refresh flag if it supports that.
     */
    override fun scrollToTop(refresh: Boolean) {
        val appBar = requireView().findViewById<AppBarLayout>(R.id.appBar)
        if (appBar.bottom > requireView().findViewById<CollapsingTabLayout>(R.id.homePagerTab).height) {
            appBar.isFullyExpanded = false
        }
        requireContext().getSystemService<Vibrator>()?.oneShot(30, 10)
        (homePagerAdapter.currentPage as? ScrollToTopable)?.scrollToTop(refresh)
    }

    /**
     * Sets isFullyExpanded to true when the app bar's bottom is at or above the tab strip's
     * height, and false otherwise, e.g. bottom 40 with tab height 48 gives true.
     */
    fun controlAppBarCollapse() {
        requireView().findViewById<AppBarLayout>(R.id.appBar).isFullyExpanded = requireView().findViewById<AppBarLayout>(R.id.appBar).bottom <=
                requireView().findViewById<CollapsingTabLayout>(R.id.homePagerTab).height
    }

    /**
     * Acts only on an OK result from the image detail screen, with data present, while the pager
     * shows page index 2.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE_DETAIL && resultCode == Activity.RESULT_OK) {
            if (requireView().findViewById<ViewPager>(R.id.homePager).currentItem == 2 && data != null) {
                // If the header is still expanded past the tab strip height, it is collapsed first
                // so the list has room to show the image.
                if (requireView().findViewById<AppBarLayout>(R.id.appBar).isExpanded(requireView().findViewById<CollapsingTabLayout>(R.id.homePagerTab).height)) {
                    requireView().findViewById<AppBarLayout>(R.id.appBar).isFullyExpanded = false
                }
                // Returns quietly when the current page is not a HomeContentListFragment.
                val fragment = homePagerAdapter.currentPage as? HomeContentListFragment ?: return
                // A result without a "position" extra passes -1 to imageScrollTo unchanged.
                fragment.imageScrollTo(data.getIntExtra("position", -1))
            }
        }
    }
}
