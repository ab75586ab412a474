/*
 * Defines the data-layer contract behind the design screens, sitting above DesignApi. Most calls
 * unwrap ServerResponse and emit only the payload, while the two reserve calls keep the whole
 * envelope. Callers pass no phone number or city, so an implementation that calls DesignApi has to
 * supply those arguments itself. A few members are synchronous checks or updates (ad visibility,
 * survey tip, reserve count, cached design info), while the dialog checks return Single<Boolean>.
 */
package com.eldedor.app.model.design

import com.eldedor.app.model.base.BaseInterface
import com.eldedor.app.model.base.api.ServerResponse
import com.eldedor.app.model.design.entity.AttentionListModel
import com.eldedor.app.model.design.entity.AuthorArticleModel
import com.eldedor.app.model.design.entity.AuthorDetailModel
import com.eldedor.app.model.design.entity.AuthorImageModel
import com.eldedor.app.model.design.entity.DesignModel
import com.eldedor.app.model.design.entity.ReserveModel
import com.eldedor.app.model.design.entity.SurveyImageModel
import com.eldedor.app.model.design.entity.SurveyResultModel

import io.reactivex.Completable
import io.reactivex.Single

interface DesignDataSource : BaseInterface {
    companion object {
        const val SOCIAL_CONTENT_TYPE_IMAGE = "img"
        const val SOCIAL_CONTENT_TYPE_ARTICLE = "article"
    }

    fun getAttentionList(): Single<List<AttentionListModel>>
    fun getSurveyImages(): Single<List<SurveyImageModel>>
    /**
     * Takes a map where DesignApi takes one string, so the implementation must encode the map
     * before submitting it.
     */
    fun submitStyleSurvey(likedSurveyImages: Map<Int, Int>): Single<SurveyResultModel>
    fun getDesignInfo(): Single<DesignModel>
    fun reserveStyleSurvey(entryType: String, utmSource: String, utmTerm: String): Single<ServerResponse<*>>
    fun getAuthorImageList(authorId: Int, page: Int): Single<List<AuthorImageModel>>
    fun getAuthorInfo(authorId: Int): Single<AuthorDetailModel>
    /**
     * contentId defaults to 0; overriding implementations inherit this default and cannot
     * redeclare it. follow is a Boolean here, while the API expects an Int attention_type.
     */
    fun followAuthor(contentId: Int = 0, authorId: Int, follow: Boolean): Completable
    fun getAuthorArticleList(
        authorId: Int, page: Int, type: String
    ): Single<List<AuthorArticleModel>>

    fun getReserveList(): Single<List<ReserveModel>>
    fun increaseReserveCount()
    fun setNotShowAd()
    fun showAd(): Boolean
    fun shouldShowSurveyTip(): Boolean
    fun shouldShowArticleDialog(id: Int): Single<Boolean>
    fun shouldShowSocialDialog(id: Int, type: String): Single<Boolean>
    fun shouldShowRecommendDialog(): Single<Boolean>
    fun shouldShowStyleSurveyDialog(): Single<Boolean>
    fun shouldShowImageReserveDialog(): Single<Boolean>
    fun reserveDesign(
        entryType: String,
        utmSource: String, utmTerm: String
    ): Single<ServerResponse<*>>

    /**
     * Synchronous and nullable: callers must handle the case where no DesignModel is available
     * locally.
     */
    fun getLocalDesignInfo(): DesignModel?
}
