/*
 * Drives an image detail screen. It starts from the cached image summary it is given, loads the
 * full detail, and exposes LiveData for the follow, collect and like states that the UI observes.
 * Each user action sends one request, and every subscription except the share counter is added to
 * the shared disposable. Follow changes its state before the request and restores it on failure,
 * while like and collect change state only after success. Like, collect and reserve need a
 * logged-in user, and successful social or reserve actions may emit notificationDialogSignal with
 * a string resource.
 */
package com.eldedor.app.decor.page.imagedetail.item

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.pelredex.eldedor.mirror.logger.debug
import com.pelredex.eldedor.mirror.logger.error
import com.pelredex.eldedor.mirror.logger.info
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.getRequiredValue
import com.eldedor.app.core.ext.requiredValue
import com.eldedor.app.core.foundation.ShareModel
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.core.helper.ShareUtils
import com.eldedor.app.decor.BuildConfig
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.imagedetail.event.ImageLikedEvent
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.decor.widget.TagDelegate
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.base.ext.postEvent
import com.eldedor.app.model.design.DesignDataSource
import com.eldedor.app.model.home.ASK_BY_RESERVE
import com.eldedor.app.model.home.ASK_BY_SOCIAL
import com.eldedor.app.model.home.HomeInterface
import com.eldedor.app.model.inspiration.ImageDataSource
import com.eldedor.app.model.inspiration.entity.CacheableImageModel
import com.eldedor.app.model.inspiration.entity.ImageDetailModel
import com.eldedor.app.model.inspiration.entity.TagModel
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Implements TagDelegate, so tag clicks in the detail view are routed to onClickTag below.
 */
class ImageDetailViewModel(val cachedImageModel: CacheableImageModel): TGViewModel(), TagDelegate {

    private val imageDataSource: ImageDataSource = ModelFactory.getImageDataSource()

    private val homeDataSource: HomeInterface = ModelFactory.getHomeService()

    private val designDataSource: DesignDataSource = ModelFactory.getDesignDataSource()

    /**
     * Stays empty until the first successful fetch. Most actions below read it through
     * requiredValue or !!, so they rely on fetchImageDetail having delivered a value first.
     */
    var imageModel: MutableLiveData<ImageDetailModel> = MutableLiveData()

    val isAuthorFollow = MutableLiveData<Boolean>()
    val isImageCollect = MutableLiveData<Boolean>()
    val isImageLike = MutableLiveData<Boolean>()

    /**
     * Guards collectImage against overlapping requests. It is set before subscribing and reset in
     * doFinally, which runs after success, error or disposal.
     */
    var isCollecting: Boolean = false

    /**
     * True only when a fetch replaced a model that was already loaded, so callers can tell a
     * refresh from the first load.
     */
    var isUpdateDetail: Boolean = false
        private set

    /**
     * Carries a string resource id for the notification-permission prompt, sent once per event.
     */
    val notificationDialogSignal = SingleLiveEvent<Int>()

    init {
        // Seeds the like state from the cache so likeImage can work before the detail arrives. The
        // collect and follow states have no seed, so they wait for the fetch.
        isImageLike.value = cachedImageModel.isLike
    }

    /**
     * Get the related image entity id.
     */
    val id: Int
        get() = cachedImageModel.id

    /**
     * Fetch the image detail.
     */
    fun fetchImageDetail() {
        imageDataSource.getImageDetail(id).subscribe({
            /*
            if upstream does not have a value, it's not considered as 'update detail'.
             */
            isUpdateDetail = imageModel.value != null
            imageModel.value = it
            isImageCollect.value = it.isCollect
            isImageLike.value = it.isLike
            isAuthorFollow.value = it.isFollowing
            // Writes the fresh like, follow and article values back into the shared cached model,
            // so other holders of that object see the same state.
            cachedImageModel.apply {
                article = it.relatedArticle
                updateLike(it.isLike)
                author?.isFollow = it.isFollowing
            }
        }, {
            toast(it.message)
        }).addTo(disposable)
    }

    /**
     * Handle the clicking behavior of follow button.
     */
    fun followAuthor() {
        val beforeFollow = isAuthorFollow.requiredValue
        val toFollow = !beforeFollow

        // Optimistic toggle shown immediately; the error handler restores beforeFollow and shows
        // the error message.
        isAuthorFollow.value = toFollow

        // This local disposable shadows the view model field, which is why the next step adds it
        // to this.disposable.
        val disposable = designDataSource.followAuthor(imageModel.requiredValue.id, imageModel.requiredValue.authorId, toFollow)
            .subscribe({
                toast(if (toFollow) "关注成功" else "取消关注成功")
            }, {
                isAuthorFollow.value = beforeFollow
                toast(it.message)
            })
        disposable.addTo(this.disposable)
    }

    /**
     * Toggle the like state of the image.
     */
    fun likeImage(): Boolean {
        /*
        Check whether user has logged in.
         */
        val profileService = ModelFactory.getProfileService()
        // When nobody is logged in, logout is called with the picture-like entry source, and false
        // tells the caller nothing was sent.
        if (!profileService.isUserLogin) {
            val source = Entry.PICTURE_LIKE.sourceId
            logout(source)
            return false
        }

        // A null like state means there is no known state to toggle, so a busy message is shown
        // instead of a guess.
        val beforeLike = isImageLike.value ?: let {
            toast("网络繁忙, 请稍后再试。")
            return false
        }

        val toLike = !beforeLike

        // The state changes only on success. On failure it is set back to beforeLike, which it
        // already holds, and no toast is shown.
        val disposable = imageDataSource.likeImage(id, toLike).subscribe({
            isImageLike.value = toLike
            // Broadcasts the new like state so other screens showing this image can update.
            ImageLikedEvent(id, toLike).postEvent()
            if (homeDataSource.shouldAskNotificationPermission(ASK_BY_SOCIAL)) {
                notificationDialogSignal.value = R.string.enable_notice_social
            }
        }, {
            isImageLike.value = beforeLike
        })
        disposable.addTo(this.disposable)
        // True means the request was sent, not that it succeeded.
        return true
    }

    /**
     * Handle the clicking behavior of collect button.
     */
    fun collectImage(): Boolean {
        /*
        Prevent from clicking button multiple times during one request.
         */
        if (isCollecting) {
            // A collect request is still pending, so this click is ignored.
            return false
        }
        /*
        Check whether user has logged in.
         */
        val profileService = ModelFactory.getProfileService()
        if (!profileService.isUserLogin) {
            val source = Entry.PICTURE_COLLECT.sourceId
            logout(source)
            return false
        }
        /*
        Switch the state and append one request.
         */
        val beforeCollect = isImageCollect.value ?: let {
            toast("网络繁忙, 请稍后再试。")
            return false
        }
        val afterCollect = !beforeCollect
        isCollecting = true
        val disposable = imageDataSource.collectImage(id, afterCollect)
            .doFinally { isCollecting = false }
            .subscribe(
                {
                    isImageCollect.value = afterCollect
                    if (homeDataSource.shouldAskNotificationPermission(ASK_BY_SOCIAL)) {
                        notificationDialogSignal.value = R.string.enable_notice_social
                    }
                },
                {
                    isImageCollect.value = beforeCollect
                    toast(it.message)
                })
        disposable.addTo(this.disposable)
        return true
    }

    /**
     * Save the image to the album.
     */
    fun saveImage(isPermissionGranted: Boolean) {
        // The caller passes the outcome of the storage permission request; without it nothing is
        // downloaded.
        if (!isPermissionGranted) {
            toast("保存图片需要写入相册权限")
            return
        }
        val imageUrl = imageModel.requiredValue.imageUrl
        // Downloads the image to the album, and the request also updates the save count on
        // success.
        imageDataSource.downloadImage(id, imageUrl).subscribe({
            toast("已保存至相册")
            debug(this, "更新保存计数成功")
        }, {
            error(this, it, "更新保存计数失败, ${it.message}")
        }).addTo(disposable)
    }

    /**
     * Share the image and count the share once it succeeds.
     */
    fun shareImage() {
        info(this, "分享 - 响应分享")
        val image = imageModel.requiredValue
        val url = image.shareUrl
        val cover = image.imageUrl
        val shareModel = ShareModel(
            title = "这张美图很不错，分享给你看看~",
            url = url,
            icon = cover,
            description = "更多家居美图，下载示例APP",
            miniProgram = null,
            miniPath = null
        )

        // Shows whatever message the share result reports, whether or not it succeeded.
        val shareListener = object : ShareUtils.SimpleShareListener() {
            override fun onResult(
                platformType: SHARE_MEDIA?,
                success: Boolean,
                message: String
            ) {
                toast(message)
            }
        }

        // Runs only after a successful share and sends one share-count request.
        val onSuccess: (() -> Unit) = {
            imageDataSource.shareImage(image.id).subscribe({
                debug(this, "分享计数自增成功")
            }, {
                error(this, it, "分享计数自增失败, ${it.message}")
            })
        }
        this.share(shareModel, shareListener, onSuccess)
    }

    /**
     * Handle the clicking behavior on a certain tag.
     */
    override fun onClickTag(tag: TagModel) {
        // The tag name is URI-encoded so that characters such as & or spaces cannot break the
        // query. For example, "a&b" becomes "a%26b".
        navigate("native://TagResult?tag_ids=${tag.id}&tag_name=${Uri.encode(tag.name)}&type=0")
    }

    /**
     * Open the author page.
     */
    fun clickAuthor() {
        // The !! throws if the detail has not loaded yet.
        navigate("native://AuthorDashboard?id=${imageModel.value!!.author.id}")
    }

    /**
     * Open the related article.
     */
    fun clickRelatedArticle() {
        navigate("native://ArticleDetail?id=${imageModel.requiredValue.relatedArticleId}")
    }

    /**
     * Reserve this design.
     */
    fun clickReserveDesign() {
        val profileService = ModelFactory.getProfileService()
        if (!profileService.isUserLogin) {
            val source = Entry.PICTURE_RESERVE.sourceId
            logout(source)
            return
        }

        // The design reference is the image id prefixed with "mt", so id 42 becomes "mt42". It is
        // sent with the reserve entry source and the build channel.
        designDataSource.reserveDesign(Entry.RESERVE_PICTURE.sourceId, "mt${imageModel.requiredValue.id}", BuildConfig.CHANNEL)
            .subscribe({
                // On success the response's own message is shown to the user.
                toast(it.message)
                if (homeDataSource.shouldAskNotificationPermission(ASK_BY_RESERVE)) {
                    notificationDialogSignal.value = R.string.enable_notice_reverse_design
                }
            }, {
                toast(it.message)
            }).addTo(disposable)
    }

}
