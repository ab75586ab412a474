/*
 * Builds the account screen by reflecting AccountViewModel's LiveData on the views and sending
 * taps back to that view model. onCreateViewModel creates the fragment's own view model and an
 * activity-scoped MainViewModel, then starts the account, profile and collection-guide fetches and
 * registers observers on viewLifecycleOwner. onViewAppear sets padding, outlines, click groups and
 * pull-to-refresh. The refresh spinner stops in both request-result callbacks. viewModel.start()
 * runs each time the screen becomes visible, either through onStart or when the fragment is shown
 * again after being hidden.
 */
package com.eldedor.app.decor.page.main.account

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.pelredex.eldedor.kit.format.FormatKit
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.kit.validate.ValidateKit
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.qiyukf.unicorn.api.Unicorn
import com.eldedor.app.core.ext.plus
import com.eldedor.app.core.ext.setGroupClickListener
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.foundation.getColorCompat
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.appear
import com.eldedor.app.decor.ext.load
import com.eldedor.app.decor.ext.toUnitStringEn
import com.eldedor.app.decor.page.main.MainViewModel
import com.eldedor.app.decor.page.main.design.binder.dp_px
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.ModelFactory
import kotlinx.android.synthetic.main.account_fragment.*

class AccountFragment : TGFragment<AccountViewModel>() {

    companion object {
        /**
         * Runs once, when the class is first initialized, so both services begin preloading before
         * the first instance asks its view model for data.
         */
        init {
            ModelFactory.getProfileService().preload()
            ModelFactory.getExpenseService().preload()
        }
    }

    // Comes from the activity's ViewModelStore, so other screens of the same activity share it. It
    // is assigned in onCreateViewModel and must be set before the settings click handler runs.
    private lateinit var mainViewModel: MainViewModel

    override val pageName: String
        get() = "个人中心"

    override val layoutRes: Int
        get() = R.layout.account_fragment

    override fun onCreateViewModel() {
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        // The factory is used only when this fragment's store holds no AccountViewModel yet.
        // Otherwise the existing instance is returned.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = AccountViewModel() as VM
        }).get(AccountViewModel::class.java)
        // These fetches run on every call of onCreateViewModel, not only when the view model is
        // created.
        viewModel.fetchAccountInfo()
        viewModel.fetchProfile()
        viewModel.getCollectionGuideStatus()

        // viewLifecycleOwner only exists once the fragment's view has been created, so this method
        // depends on being called after that point.
        viewModel.accountIndex.observe(viewLifecycleOwner, Observer {
            tvCollectCount.text = it.collectionCount.toUnitStringEn()
            tvFollowCount.text = it.likeAuthorCount.toUnitStringEn()
            tvCouponCount.text = it.couponCount.toUnitStringEn()
            tvBpCount.text = it.bonusPoint.toUnitStringEn()
            // Both branches set all five text colors, so switching between card states never
            // leaves colors from the previous state.
            if (it.isBlackCard) {
                Glide.with(this).load(R.drawable.bg_vip).transition(DrawableTransitionOptions.withCrossFade())
                        .into(imgBg)
                imgVip.visibility = View.VISIBLE
                tvName.setTextColor(Color.WHITE)
                tvBpCount.setTextColor(Color.WHITE)
                tvCollectCount.setTextColor(Color.WHITE)
                tvFollowCount.setTextColor(Color.WHITE)
                tvCouponCount.setTextColor(Color.WHITE)
            } else {
                // A regular card picks its background from the current login state, which is read
                // when the value arrives.
                Glide.with(this).load(if (ModelFactory.getProfileService().isUserLogin()) R.drawable.bg_profile_login else R.drawable.bg_profile_unlogin)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imgBg)
                imgVip.visibility = View.GONE
                val defaultTextColor = requireContext().getColorCompat(R.color.bg_m_black)
                tvName.setTextColor(defaultTextColor)
                tvCollectCount.setTextColor(defaultTextColor)
                tvFollowCount.setTextColor(defaultTextColor)
                tvCouponCount.setTextColor(defaultTextColor)
                tvBpCount.setTextColor(defaultTextColor)
            }
            // If the ad URL is missing or empty, the ad is hidden and the divider shows in its
            // place.
            val imgUrl = it.advertisement?.imageUrl
            if (ValidateKit.assertNotEmpty(imgUrl)) {
                imgAd.load(imgUrl!!)
                // A second request loads the image as a Bitmap so its real size is known before
                // the view is sized.
                Glide.with(this@AccountFragment).asBitmap().load(imgUrl).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Scale the ad's height to keep the bitmap's aspect ratio
                        val lp = imgAd.layoutParams
                        // The height is scaled to keep the bitmap's aspect ratio at the current
                        // width. For example, a 1000×500 bitmap in a view 720 px wide gives a
                        // height of 720 × 500 / 1000 = 360 px.
                        lp.height = (resource.height * 1.0f * lp.width / resource.width).toInt()
                        imgAd.setLayoutParams(lp)
                        imgAd.setImageBitmap(resource)
                        imgAd.visibility = View.VISIBLE
                    }
                })
                // The divider is hidden as soon as an ad URL exists, even though the ad only
                // becomes visible when its bitmap arrives.
                viewDivider.visibility = View.GONE
            } else {
                imgAd.visibility = View.GONE
                viewDivider.visibility = View.VISIBLE
            }
        })
        viewModel.profile.observe(viewLifecycleOwner, Observer {
            // A null profile counts as logged out and shows the default avatar. Both branches use
            // the same 2dp rounded-corner transform.
            if (it != null) {
                tvName.text = it.nickname
                Glide.with(imgAvatar).load(FormatKit.toTGImageUrl(it.avatarURL))
                        .apply(RequestOptions().transform(RoundedCorners(DimensionKit.dp2px(requireContext(), 2f).toInt())))
                        .into(imgAvatar)
            } else {
                tvName.text = "立即登录"
                Glide.with(imgAvatar).load(R.drawable.ic_avatar_default)
                        .apply(RequestOptions().transform(RoundedCorners(DimensionKit.dp2px(requireContext(), 2f).toInt())))
                        .into(imgAvatar)
            }
        })
        viewModel.unreadBean.observe(viewLifecycleOwner, Observer {
            // With no unread data, the red dot is hidden.
            if (it == null) {
                viewRedTip.visibility = View.GONE
            } else {
                // The total adds the event, system and Unicorn counts. For example, 0 + 0 + 2 = 2,
                // so the dot shows. The Unicorn count is read only when unreadBean emits.
                val unread = it.eventUnreadCount + it.systemUnreadCount + Unicorn.getUnreadCount()
                viewRedTip.visibility = if (unread > 0) View.VISIBLE else View.GONE
            }
        })
        viewModel.showCollectionGuide.observe(viewLifecycleOwner, Observer {
            // INVISIBLE keeps the guide's layout space reserved, while the login guide below uses
            // GONE and gives its space up.
            imgCollectionGuide.visibility = if (it) View.VISIBLE else View.INVISIBLE
        })
        viewModel.showUpdateBadge.observe(viewLifecycleOwner, Observer {
            badgeUpdate.appear(it)
        })
        // The emitted value is ignored. Any emission resets the card.
        viewModel.resetAccountCard.observe(viewLifecycleOwner, Observer {
            resetAccountCard()
        })

        viewModel.showLoginGuide.observe(viewLifecycleOwner, Observer {
            imgLoginGuide.visibility = if (it) View.VISIBLE else View.GONE
            hitAreaLoginGuide.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    // Puts the card back to its logged-out defaults at once, matching the regular-card branch plus
    // the profile observer's null branch, without waiting for new data.
    private fun resetAccountCard() {
        imgVip.visibility = View.GONE
        imgBg.load(R.drawable.bg_profile_unlogin)
        tvName.text = "立即登录"
        Glide.with(imgAvatar).load(R.drawable.ic_avatar_default)
                .apply(RequestOptions().transform(RoundedCorners(DimensionKit.dp2px(requireContext(), 2f).toInt())))
                .into(imgAvatar)
        tvCollectCount.text = "0"
        tvFollowCount.text = "0"
        tvCouponCount.text = "0"
        tvBpCount.text = "0"
        val defaultTextColor = requireContext().getColorCompat(R.color.bg_m_black)
        tvName.setTextColor(defaultTextColor)
        tvBpCount.setTextColor(defaultTextColor)
        tvCollectCount.setTextColor(defaultTextColor)
        tvFollowCount.setTextColor(defaultTextColor)
        tvCouponCount.setTextColor(defaultTextColor)
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPaddingRelative(0, DimensionKit.getStatusBarHeight(requireContext()), 0, 0)

        // The pull-to-refresh indicator stops 80dp down, with scaling enabled.
        layoutRefresh.setProgressViewEndTarget(true, 80f.dp_px().toInt())

        (imgInbox + viewRedTip).setGroupClickListener {
            viewRedTip.visibility = View.GONE
            viewModel.onTapInbox()
        }

        // The avatar and background share the same rounded-corner outline.
        imgAvatar.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_2)

        imgBg.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_2)

        (imgAvatar + tvName).setGroupClickListener {
            viewModel.onTapProfile()
        }

        (tvCollectCount + tvCollect).setGroupClickListener {
            viewModel.onTapCollection()
        }

        (tvFollowCount + tvFollow).setGroupClickListener {
            viewModel.onTapFollow()
        }

        (tvCouponCount + tvCoupon).setGroupClickListener {
            viewModel.onTapCoupon()
        }

        (tvBpCount + tvBp).setGroupClickListener {
            viewModel.onTapBp()
        }


        tvEntryQuiz.setOnClickListener {
            viewModel.onTapQuiz()
        }

        tvEntryCalculate.setOnClickListener {
            viewModel.onTapCalculate()
        }

        tvEntryExpense.setOnClickListener {
            viewModel.onTapExpense()
        }

        tvEntryDecorProgress.setOnClickListener {
            viewModel.onTapDecorProgress()
        }

        labelReserve.setOnClickListener {
            viewModel.onTapReserve()
        }

        imgAd.setOnClickListener {
            viewModel.onTapAd()
        }

        labelMyOrder.setOnClickListener {
            viewModel.onTapMyOrder()
        }

        labelCashback.setOnClickListener {
            viewModel.onTapCashback()
        }

        labelInviteGift.setOnClickListener {
            viewModel.onTapInviteGift()
        }

        labelFeedBack.setOnClickListener {
            viewModel.onTapFeedBack()
        }

        labelSetting.setOnClickListener {
            viewModel.onTapSetting()
            // The activity-scoped view model is asked to update the account badge as well, so
            // screens sharing it can see the change.
            mainViewModel.updateAccountBadge()
        }


        // The spinner started here is cleared by showRequestSuccess or showRequestFailed.
        layoutRefresh.setOnRefreshListener {
            viewModel.refreshPage()
        }

        imgCollectionGuide.setOnClickListener {
            viewModel.clickCollectionGuide()
        }

        imgLoginGuide.setOnClickListener {
            viewModel.clickLoginGuide()
        }

        // Tapping the hit area only hides the guide on screen and does not call the view model,
        // unlike tapping imgLoginGuide.
        hitAreaLoginGuide.setOnClickListener {
            imgLoginGuide.visibility = View.GONE
            hitAreaLoginGuide.visibility = View.GONE
        }

    }

    override fun showRequestSuccess(success: RequestState.AbstractSuccess) {
        super.showRequestSuccess(success)
        // The spinner is cleared on success as well as on failure, so a refresh never leaves it
        // running.
        layoutRefresh.isRefreshing = false
    }

    override fun showRequestFailed(failed: RequestState.Failed) {
        super.showRequestFailed(failed)
        layoutRefresh.isRefreshing = false
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    // Showing or hiding through a fragment transaction does not trigger onStart, so start() is
    // also called here when the fragment becomes visible again.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.start()
        }
    }

    override val isManualTracePage = true
}
