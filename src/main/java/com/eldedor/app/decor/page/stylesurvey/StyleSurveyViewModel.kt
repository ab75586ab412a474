/*
 * Holds the state of the swipe survey. On creation it fetches the cards, gives the view a copy to
 * consume and sets the progress to the first card. Each cardSwiped call counts likes per style and
 * moves surveyProgress on. The swipe that reaches surveyTotalCount submits the tally. Without
 * sign-in the submit sends the user to log in instead, and loginResult submits once they return
 * signed in. Sharing needs both the submitted result and a poster path stored earlier through
 * posterSaved.
 */
package com.eldedor.app.decor.page.stylesurvey

import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.ShareModel
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.design.entity.SurveyImageModel
import com.eldedor.app.model.design.entity.SurveyResultModel

/**
 * The style survey: the picture cards, the likes per style as they are swiped, the result once the
 * last card is gone (sign-in needed to submit), the poster, sharing and reserving a design.
 */
class StyleSurveyViewModel : TGViewModel() {

    private val designDataSource = ModelFactory.getDesignDataSource()
    private val profileDataSource = ModelFactory.getProfileService()

    val surveyImages = MutableLiveData<ArrayList<SurveyImageModel>>()
    val surveyResult = MutableLiveData<SurveyResultModel>()
    val reserveSuccess = SingleLiveEvent<Unit>()
    val surveyProgress = MutableLiveData<Int>()

    /**
     * Fixed at the loaded card count; the view model compares it with swipedCount to find the last
     * card.
     */
    var surveyTotalCount = 0
        private set
    var posterPath: String? = null
        private set

    // style -> number of liked pictures of that style
    private val likedSurveyImages = HashMap<Int, Int>()
    private var swipedCount = 0
    private var likeButtonAnimating = 0
    private var dislikeButtonAnimating = 0

    init {
        designDataSource.getSurveyImages().subscribe({
            surveyTotalCount = it.size
            // A copy: the cards are removed from this list as they are swiped.
            surveyImages.value = ArrayList(it)
            // Progress is the 1-based number of the card on top, and 0 when there are no cards;
            // with 10 cards it starts at 1.
            surveyProgress.value = if (it.isEmpty()) 0 else 1
        }, { toast(it.message) }).addTo(disposable)
    }

    fun shouldShowTip(): Boolean = designDataSource.shouldShowSurveyTip()

    fun cardSwiped(item: SurveyImageModel, liked: Boolean) {
        if (liked) {
            likedSurveyImages[item.style] = (likedSurveyImages[item.style] ?: 0) + 1
        }
        // With 10 cards, swipes one to nine set progress to 2 through 10, and the tenth swipe
        // reaches the total and submits instead of moving progress.
        swipedCount++
        if (swipedCount < surveyTotalCount) {
            surveyProgress.value = swipedCount + 1
        } else {
            submitSurvey()
        }
    }

    private fun submitSurvey() {
        if (!profileDataSource.isUserLogin) {
            logout(Entry.DECOR_STYLE_TEST.sourceId)
            return
        }
        designDataSource.submitStyleSurvey(likedSurveyImages).subscribe({
            surveyResult.value = it
        }, { toast(it.message) }).addTo(disposable)
    }

    /** Back from the sign-in page: submits the finished survey if the user signed in. */
    fun loginResult() {
        // Submits only when cards loaded, every card was swiped, no result has arrived and the
        // user is now signed in. A return without signing in, or a call after a result exists,
        // does nothing.
        if (surveyTotalCount > 0 && swipedCount >= surveyTotalCount && surveyResult.value == null
            && profileDataSource.isUserLogin) {
            submitSurvey()
        }
    }

    fun posterSaved(path: String) {
        posterPath = path
    }

    fun shareWithFriends() {
        // Does nothing until both a survey result and a saved poster path exist.
        val result = surveyResult.value ?: return
        val path = posterPath ?: return
        share(ShareModel("我的装修风格是${result.style}", result.qrCode, path, result.desc))
    }

    fun reserveDesign() {
        if (!profileDataSource.isUserLogin) {
            logout(Entry.RESERVE_SURVEY.sourceId)
            return
        }
        designDataSource.reserveStyleSurvey(Entry.RESERVE_SURVEY.sourceId, "", "").subscribe({
            reserveSuccess.value = Unit
        }, { toast(it.message) }).addTo(disposable)
    }

    /**
     * The like and dislike button animation states are kept as plain ints for the view to store
     * and read back; nothing here gives them a meaning.
     */
    fun getLikeButtonAnimating(): Int = likeButtonAnimating

    fun setLikeButtonAnimating(state: Int) {
        likeButtonAnimating = state
    }

    fun getDislikeButtonAnimating(): Int = dislikeButtonAnimating

    fun setDislikeButtonAnimating(state: Int) {
        dislikeButtonAnimating = state
    }
}
