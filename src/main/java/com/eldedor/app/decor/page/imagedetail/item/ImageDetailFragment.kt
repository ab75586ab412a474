/*
 * Shows one inspiration image inside a pager: the picture in a zoomable view, with author, tags,
 * related article and like, collect and download controls laid over it. ImageDetailViewModel is
 * built per page from a detail that the activity-scoped ImagePagerViewModel returns for the "id"
 * argument. Its cached model fills the page at once, and its fetched detail later arrives through
 * an Rx stream into showImageDetail. The pager's shared widgetsVisibility decides whether the
 * author, tag and article overlays are shown, and a tap on the image calls the pager's
 * onTouchImage. onViewAppear and onLazySetup read both lateinit view models, so onCreateViewModel
 * must have set them first.
 */
package com.eldedor.app.decor.page.imagedetail.item

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.mirror.logger.error
import com.pelredex.eldedor.ui.widget.TGTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.view.clicks
import com.tbruyelle.rxpermissions2.RxPermissions
import com.eldedor.app.core.anim.Interpolators
import com.eldedor.app.core.ext.performClickFeedback
import com.eldedor.app.core.ext.reactive
import com.eldedor.app.core.ext.setGroupClickListener
import com.eldedor.app.core.ext.plus
import com.eldedor.app.core.foundation.NestedFragment
import com.eldedor.app.core.foundation.checkSelfPermissionCompat
import com.eldedor.app.core.foundation.tooltipTextCompat
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.DialogKit
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.ext.performToggle
import com.eldedor.app.decor.ext.displayText
import com.eldedor.app.decor.page.imagedetail.ImagePagerViewModel
import com.eldedor.app.decor.widget.ImageTagFlexbox
import com.eldedor.app.decor.widget.view.EstrangedGroup
import com.eldedor.app.decor.widget.view.GestureScaleImageView
import com.eldedor.app.decor.widget.view.HitArea
import com.eldedor.app.model.inspiration.entity.AuthorModel
import com.eldedor.app.model.inspiration.entity.ImageDetailModel
import com.eldedor.app.model.inspiration.entity.RelatedArticleModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ImageDetailFragment : NestedFragment<ImageDetailViewModel>() {

    override val layoutRes = R.layout.image_detail_fragment
    override val pageName = "灵感单图详情页"

    /**
     * Scoped to the activity, so every page in the pager shares one instance and reads the same
     * widgetsVisibility.
     */
    private lateinit var pagerViewModel: ImagePagerViewModel
    /**
     * Created in onLazySetup and used only by the save and download streams set up there.
     */
    private lateinit var rxPermissions: RxPermissions

    override fun onCreateViewModel() {

        pagerViewModel = ViewModelProviders.of(requireActivity())
                .get(ImagePagerViewModel::class.java)
        // 0 is passed as the default for the "id" argument.
        val pictureDetail = pagerViewModel.getImageDetailById(arguments.get("id", 0))
        // A custom factory is needed because ImageDetailViewModel takes a constructor argument. If
        // a view model already exists for this fragment, the provider returns it, and
        // pictureDetail is not used.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                // The unchecked cast holds because the only class requested from this factory is
                // ImageDetailViewModel.
                return ImageDetailViewModel(pictureDetail) as T
            }
        }).get(ImageDetailViewModel::class.java)

        // parent
        pagerViewModel.widgetsVisibility.observe(viewLifecycleOwner, Observer {
            // Uses the default immediate = false, so pager-driven changes fade over 240 ms.
            showOrHideWidgets(it)
        })

        // self
        with(viewModel) {

            // The follow button is removed from layout once the author is followed, and comes back
            // when the flag turns false.
            isAuthorFollow.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<MaterialButton>(R.id.btnFollowAuthor)
                        .isGone = it
            })

            isImageCollect.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<TGTextView>(R.id.imgCollect)
                        .isChecked = it
            })

            isImageLike.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<TGTextView>(R.id.imgLike)
                        .isChecked = it
            })

            // Emissions are tied to the fragment through the reactive extension and dropped while
            // the view model's isUpdateDetail is true. The empty onError swallows stream errors,
            // so a failed load leaves the cached content on screen.
            imageModel.reactive(this@ImageDetailFragment)
                    .filter { !isUpdateDetail }
                    .subscribe(object : io.reactivex.Observer<ImageDetailModel> {
                        override fun onComplete() {

                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(it: ImageDetailModel) = showImageDetail(it)

                        override fun onError(e: Throwable) {

                        }
                    })

            // Each signal value is handed straight to the notification-settings dialog.
            notificationDialogSignal.observe(viewLifecycleOwner, Observer {
                DialogKit.showEnableNotificationDialog(this@ImageDetailFragment, it)
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // The first fetch is started in onLazySetup. This call refetches when the page starts
        // again after setup, so counts and states can refresh after returning.
        if (isFragmentSettled) viewModel.fetchImageDetail()
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        super.onViewAppear(view, savedInstanceState)

        // Pads the top by the status bar height so overlays are not drawn beneath it.
        requireView().findViewById<View>(R.id.statusBarPlaceholder)
                .layoutParams.height = DimensionKit.getStatusBarHeight(requireContext())

        // Applies the pager's current visibility without animation, so a newly shown page matches
        // its siblings. A null value leaves the layout defaults.
        val visible = pagerViewModel.widgetsVisibility.value
        if (visible != null) {
            showOrHideWidgets(visible, true)
        }

        // The view count is hidden on every appearance.
        requireView().findViewById<TextView>(R.id.tvViewCount).isGone = true

        requireView().findViewById<TGTextView>(R.id.imgLike).tooltipTextCompat = "点赞图片"
        requireView().findViewById<TGTextView>(R.id.imgCollect).tooltipTextCompat = "收藏图片"
        requireView().findViewById<ImageView>(R.id.imgDownload).tooltipTextCompat = "下载图片"

        // Renders the cached model before any fetch, with animate = false so nothing fades in.
        with(viewModel) {
            val imageView = view.findViewById<GestureScaleImageView>(R.id.imgInspiration)
            loadImageByType(imageView, cachedImageModel.imageUrl)

            showArticleView(cachedImageModel.article, false)
            cachedImageModel.author?.let {
                showAuthorView(it, false)
            }
        }

        view.findViewById<HitArea>(R.id.articleHitArea).setOnClickListener { viewModel.clickRelatedArticle() }
    }

    @SuppressLint("CheckResult")
    override fun onLazySetup() {

        rxPermissions = RxPermissions(this)

        with(viewModel) {

            // Starts the first detail fetch. Later fetches come from onStart.
            fetchImageDetail()

            requireView().findViewById<ImageTagFlexbox>(R.id.imageTags)
                    .setTagDelegate(viewModel)

            requireView().findViewById<GestureScaleImageView>(R.id.imgInspiration).apply {

                setOnViewTapListener { _: View?, _: Float, _: Float ->
                    pagerViewModel.onTouchImage()
                }

                // doOnNext records in canSuccess whether write permission was already held before
                // ensure can prompt. ensure then emits whether it is granted, and saveImage gets
                // that result. The empty error consumer drops failures.
                longClickToSave()
                        .doOnNext { _ ->
                            val granted = context
                                    .checkSelfPermissionCompat(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            canSuccess = granted
                        }.compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        .subscribe({ permitted: Boolean ->
                            saveImage(permitted)
                        }, {
                        })
            }

            requireView().findViewById<ImageView>(R.id.imgDownload)
                    .clicks()
                    .doOnNext {
                        // Plays click feedback before the permission prompt so the tap is answered
                        // at once.
                        requireView().findViewById<ImageView>(R.id.imgDownload)
                                .performClickFeedback()
                    }.compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    .subscribe({ permitted: Boolean ->
                        saveImage(permitted)
                    }, {
                        error(this@ImageDetailFragment, it, it.message)
                    })

            // throttleFirst keeps a tap only if 360 ms have passed since the last kept one. For
            // example, taps at 0, 200 and 400 ms pass at 0 and 400. The throttle emits off the
            // main thread, so observeOn is needed before touching views.
            requireView().findViewById<TGTextView>(R.id.imgCollect)
                    .clicks()
                    .throttleFirst(360, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The checkbox flips at once, before the view model call. The
                        // isImageCollect observer later sets the state the view model reports.
                        requireView().findViewById<TGTextView>(R.id.imgCollect)
                                .performToggle()
                        viewModel.collectImage()
                    }

            requireView().findViewById<TGTextView>(R.id.imgLike)
                    .clicks()
                    .throttleFirst(360, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        requireView().findViewById<TGTextView>(R.id.imgLike)
                                .performToggle()
                        viewModel.likeImage()
                    }
        }
    }

    /**
     * The bitmap goes to the target, which looks up the gesture view by id rather than using the
     * view argument. DiskCacheStrategy.ALL caches both source and transformed data on disk.
     */
    private fun loadImageByType(view: ImageView, imageUrl: String) {

        val target = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
            ) {
                requireView().findViewById<GestureScaleImageView>(R.id.imgInspiration)
                        .sourceBitmap = resource
            }
        }

        Glide.with(view)
                .asBitmap()
                .load(imageUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(target)
    }

    /**
     * A null article hides the whole article group. Otherwise the cover and title are bound and
     * the group is made visible.
     */
    private fun showArticleView(article: RelatedArticleModel?, animate: Boolean) {
        article?.let { play ->
            requireView().findViewById<ImageView>(R.id.imgRelatedArticleCover)?.also {
                Glide.with(it)
                        .load(play.thumbUrl)
                        .apply(RequestOptions().run {
                            // run returns the result of placeholder, and that result is what apply
                            // receives.
                            asRounded(DimensionKit.getDp(2))
                            placeholder(R.drawable.placeholder_round_white_2dp)
                        })
                        .into(it)
            }
            requireView().findViewById<TextView>(R.id.tvRelatedArticleTitle)?.also {
                it.text = play.title
            }
            requireView().findViewById<EstrangedGroup>(R.id.groupArticle).isVisible = true
            // Cover and title are bound even while the pager hides the widgets, so the card is
            // right when shown again. Only the fade-in is skipped. Null counts as visible.
            if (animate && pagerViewModel.widgetsVisibility.value != false) {
                // Fades in every view the group references, each from alpha 0 over 200 ms.
                requireView().findViewById<EstrangedGroup>(R.id.groupArticle).referencedIds.forEach {
                    requireView().findViewById<ConstraintLayout>(R.id.viewRelatedArticle)
                            .findViewById<View>(it)
                            .appearWithAnim()
                }
            }
        } ?: run {
            requireView().findViewById<EstrangedGroup>(R.id.groupArticle).isGone = true
        }
    }

    /**
     * The avatar and name are bound even when the pager hides widgets. The early return then
     * leaves the layout's alpha to showOrHideWidgets.
     */
    private fun showAuthorView(author: AuthorModel, animate: Boolean) {
        requireView().findViewById<ImageView>(R.id.imgAuthorAvatar).also {
            Glide.with(it)
                    .load(author.avatarUrl)
                    .apply(RequestOptions().apply { asAvatar() })
                    .into(it)
        }
        requireView().findViewById<TextView>(R.id.tvAuthorName).also {
            it.text = author.name
        }
        if (pagerViewModel.widgetsVisibility.value == false) {
            return
        }
        if (animate) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutAuthor).appearWithAnim()
        } else {
            // The cached path sets full opacity directly, with no fade.
            requireView().findViewById<ConstraintLayout>(R.id.layoutAuthor).alpha = 1F
        }
    }

    /**
     * Each animate flag is true only when the cached model lacked that section, so only sections
     * new in the fetched detail fade in.
     */
    private fun showImageDetail(imageDetail: ImageDetailModel) {

        // author
        showAuthorView(imageDetail.author, viewModel.cachedImageModel.author == null)

        // view count
        requireView().findViewById<TextView>(R.id.tvViewCount).displayText = imageDetail.viewCount.toString()

        // tags
        requireView().findViewById<ImageTagFlexbox>(R.id.imageTags).apply {
            // The first argument is the image height at full screen width. For example, 1080 / 1.5
            // gives 720 px. The second is 36 dp in pixels. An aspectRatio of 0 divides to
            // Infinity, which toInt turns into Int.MAX_VALUE.
            setMaxCountFitHeight(
                    (DimensionKit.getDisplayWidth(requireContext()) / imageDetail.aspectRatio).toInt(),
                    DimensionKit.dp2px(requireContext(), 36F).toInt()
            )
            setTags(imageDetail.tags)
            enableBling()
        }

        // plus pairs the avatar and name so both send the same click to clickAuthor.
        requireView().findViewById<ImageView>(R.id.imgAuthorAvatar)
                .plus(requireView().findViewById<TextView>(R.id.tvAuthorName))
                .setGroupClickListener {
                    viewModel.clickAuthor()
                }

        requireView().findViewById<MaterialButton>(R.id.btnFollowAuthor)
                .setOnClickListener { viewModel.followAuthor() }

        // The tags fade in unless the pager explicitly hides widgets. A null visibility counts as
        // shown.
        if (pagerViewModel.widgetsVisibility.value != false) {
            with(requireView().findViewById<ImageTagFlexbox>(R.id.imageTags)) {
                appearWithAnim()
            }
        }

        requireView().findViewById<TextView>(R.id.btnReserveDesign).also {
            // The reserve-design button is shown only when the detail enables it.
            it.isVisible = imageDetail.isShowDesign
        }

        requireView().findViewById<TextView>(R.id.btnReserveDesign).setOnClickListener {
            viewModel.clickReserveDesign()
        }

        // related article
        showArticleView(imageDetail.relatedArticle, viewModel.cachedImageModel.article == null)
        requireView().findViewById<ConstraintLayout>(R.id.viewRelatedArticle).setOnClickListener {
            // no action; the listener only makes the card consume taps
        }
    }

    /**
     * Both modes end with the same alpha. Hiding uses INVISIBLE, not GONE, so the layout does not
     * shift.
     */
    private fun showOrHideWidgets(show: Boolean, immediate: Boolean = false) {
        val alpha = if (show) 1F else 0F
        arrayOf<ViewGroup>(
                requireView().findViewById<ConstraintLayout>(R.id.layoutAuthor),
                requireView().findViewById<ImageTagFlexbox>(R.id.imageTags),
                requireView().findViewById<ConstraintLayout>(R.id.viewRelatedArticle)
        ).forEach {
            // Immediate mode sets alpha and visibility together with no animation.
            if (immediate) {
                it.alpha = alpha
                it.isInvisible = !show
            } else {
                if (show) {
                    // The view must be visible before the fade starts, or the fade-in would not be
                    // seen.
                    it.isVisible = true
                }
                it.animate()
                        .alpha(alpha)
                        .setInterpolator(Interpolators.ACCELERATE_DECELERATE)
                        .setDuration(240)
                        .withEndAction {
                            if (!show) {
                                // The visibility changes only after the 240 ms fade ends, so the
                                // fade-out stays visible.
                                it.isInvisible = true
                            }
                        }.start()
            }
        }
    }

    /**
     * Resets to transparent first, so the fade always runs from 0 to 1 over 200 ms, even if the
     * view was already opaque.
     */
    private fun View.appearWithAnim() {
        alpha = 0F
        animate()
                .alpha(1F)
                .setInterpolator(Interpolators.ACCELERATE_DECELERATE)
                .setDuration(200)
                .start()
    }

    /**
     * Returns true on every call.
     */
    override val isManualTracePage get() = true
}
