/*
 * Runs a swipe-card style survey: images from StyleSurveyViewModel fill a TGMultiAdapter shown in
 * a RecyclerView laid out by CardLayoutManager, and each swipe is reported to the view model, with
 * a right swipe counting as a like. While a card is dragged, the like and dislike icons grow or
 * shrink, and the view model holds each icon's animation state so repeated drag callbacks do not
 * restart a running animation. When the cards run out, a looping loading image plays until
 * surveyResult arrives; the list is then hidden and a result view is inflated with save, share and
 * reserve actions. onCreateViewModel calls requireView, so the view must already exist when it
 * runs.
 */
package com.eldedor.app.decor.page.stylesurvey

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.eldedor.mirror.logger.info
import com.google.android.material.button.MaterialButton
import com.eldedor.app.core.ext.getRequiredValue
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.foundation.getColorCompat
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.widget.dialog.CommonTextDialog
import com.eldedor.app.decor.widget.view.TogoToolbar
import com.eldedor.app.decor.widget.view.swipecard.CardItemTouchHelperCallback
import com.eldedor.app.decor.widget.view.swipecard.CardItemTouchHelperCallbackDelegate
import com.eldedor.app.decor.widget.view.swipecard.CardLayoutManager
import com.eldedor.app.model.design.entity.SurveyImageModel
import com.eldedor.app.model.design.entity.SurveyResultModel

class StyleSurveyFragment : TGFragment<StyleSurveyViewModel>() {
    /**
     * One adapter instance is shared by the RecyclerView, the swipe callback and the surveyImages
     * observer, so all three work on the same item list.
     */
    private val surveyImageAdapter = TGMultiAdapter()
         /**
          * Stays null until showResultProcessing first inflates the loading stub; the observers
          * only stop its animation if it exists.
          */
         private var imgLoading: ImageView? = null
         /**
          * Kept so that onRequestPermissionsResult can retry saving the poster on the holder that
          * asked for the permission.
          */
         private var resultHolder: StyleSurveyResultHolder? = null

    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this).get(StyleSurveyViewModel::class.java)
        if (viewModel.shouldShowTip()) {
            val tipView = requireView().findViewById<ViewStub>(R.id.stubSurveyTip).inflate()
            (tipView.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(0, resources.getDimensionPixelSize(R.dimen.toolbar_height), 0, 0)
                tipView.layoutParams = this
            }
            // Removing the inflated tip from the root dismisses it for good, since the stub cannot
            // be inflated again.
            tipView.findViewById<View>(R.id.btnStart).setOnClickListener {
                (requireView() as ViewGroup).removeView(tipView)
            }
        }
        surveyImageAdapter.register(SurveyImageModel::class.java, SurveyImageBinder())
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        viewModel.surveyImages.observe(viewLifecycleOwner, Observer {
            surveyImageAdapter.items = it
            surveyImageAdapter.notifyDataSetChanged()
            (imgLoading?.drawable as AnimationDrawable?)?.stop()
        })
        // A result replaces the survey screen: the card list and counter are hidden, the result
        // operation buttons are shown, and the loading animation stops.
        viewModel.surveyResult.observe(viewLifecycleOwner, Observer { surveyResult ->
            requireView().findViewById<RecyclerView>(R.id.recyclerSurveyImage).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSurveyProgress).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.layoutResultOperation).visibility = View.VISIBLE
            (imgLoading?.drawable as AnimationDrawable?)?.stop()
            setupResultView(surveyResult)
        })
        viewModel.reserveSuccess.observe(viewLifecycleOwner, Observer {
            CommonTextDialog.Builder(requireContext())
                .setTitle("预约成功")
                .setSubTitle("装修管家将在24小时内与您联系，请\n保持通话畅通哦~")
                .setNegativeText(null, null)
                .setPositiveTextColor(requireContext().getColorCompat(R.color.bg_m_black))
                .setPositiveText("知道了", null)
                .show()
        })
        viewModel.surveyProgress.observe(viewLifecycleOwner, Observer { progress ->
            requireView().findViewById<TextView>(R.id.tvSurveyProgress).text =
                "$progress/${viewModel.surveyTotalCount}"
        })
    }

    private fun setupResultView(surveyResult: SurveyResultModel) {
        // The result holder is built on the inflated result stub, and its permission request is
        // routed through this fragment so the answer reaches onRequestPermissionsResult.
        val holder = object: StyleSurveyResultHolder(
            requireView().findViewById<ViewStub>(R.id.stubSurveyResult).inflate()
        ) {
            override fun requestPermission() {
                // Request code 10 must match the check in onRequestPermissionsResult, or the save
                // is never retried after the permission is granted.
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 10)
            }
        }
        holder.setup(surveyResult)
        holder.setLongClickListener {
            // A null posterPath means no poster has been saved yet, so it is saved once and
            // recorded through posterSaved; later long presses only show the confirmation.
            if (viewModel.posterPath == null) {
                holder.savePoster {
                    viewModel.posterSaved(it)
                    showMessage("已保存到相册")
                }
            } else {
                showMessage("已保存到相册")
            }
        }
        requireView().findViewById<MaterialButton>(R.id.btnShare).setOnClickListener {
            // Sharing needs a saved poster, so the share call runs inside the save callback the
            // first time and directly once posterPath is set.
            if (viewModel.posterPath == null) {
                holder.savePoster {
                    viewModel.posterSaved(it)
                    viewModel.shareWithFriends()
                }
            } else {
                viewModel.shareWithFriends()
            }
        }
        requireView().findViewById<MaterialButton>(R.id.btnReserve).setOnClickListener {
            viewModel.reserveDesign()
        }
        resultHolder = holder
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TogoToolbar>(R.id.toolbar).setOnLeftImg1Listener { close() }
        // The delegate gives the callback the live survey list and receives swipe progress,
        // completed swipes and the empty-deck event.
        val callback = CardItemTouchHelperCallback(
            surveyImageAdapter,
            object : CardItemTouchHelperCallbackDelegate {
                override fun getCardListData(): ArrayList<*> {
                    return viewModel.surveyImages.getRequiredValue()
                }
                override fun onCardSwiped(
                    item: Any,
                    card: View,
                    position: Int,
                    direction: Int
                ) {
                    // The boolean is true only for a right swipe; any other direction is passed on
                    // as not liked.
                    viewModel.cardSwiped(item as SurveyImageModel, direction == ItemTouchHelper.RIGHT)
                    card.animate().alpha(0f).start()
                    // After a completed swipe the matching icon pulses: it grows, gives haptic
                    // feedback at full size, then fades back out after a 200 ms delay. The pulse
                    // is skipped if that icon is still growing from the drag.
                    when(direction) {
                        ItemTouchHelper.RIGHT -> {
                            if (viewModel.getLikeButtonAnimating() == Button_ANIMATION_STATE_GROWING) {
                                return
                            }
                            requireView().findViewById<ImageView>(R.id.imgLike).show().withEndAction {
                                requireView().findViewById<ImageView>(R.id.imgLike).performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                requireView().findViewById<ImageView>(R.id.imgLike).hide().setStartDelay(200L).start()
                            }.start()
                        }
                        ItemTouchHelper.LEFT -> {
                            if (viewModel.getDislikeButtonAnimating() == Button_ANIMATION_STATE_GROWING) {
                                return
                            }
                            requireView().findViewById<ImageView>(R.id.imgDislike).show().withEndAction {
                                requireView().findViewById<ImageView>(R.id.imgDislike).performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                requireView().findViewById<ImageView>(R.id.imgDislike).hide().setStartDelay(200L).start()
                            }.start()
                        }
                    }
                }

                override fun onCardSwiping(
                    card: View,
                    offsetRatio: Float,
                    direction: Int
                ) {
                    this@StyleSurveyFragment.info("OffsetRatio: $offsetRatio")
                    when(direction) {
                        // Moving upward cancels any pending choice: both icons fade back to hidden
                        // at normal scale and their states return to DONE when each animation
                        // ends.
                        ItemTouchHelper.UP -> {
                            requireView().findViewById<ImageView>(R.id.imgLike).reset().withEndAction {
                                viewModel.setLikeButtonAnimating(Button_ANIMATION_STATE_DONE)
                            }.start()
                            requireView().findViewById<ImageView>(R.id.imgDislike).reset().withEndAction {
                                viewModel.setDislikeButtonAnimating(Button_ANIMATION_STATE_DONE)
                            }.start()
                        }
                        ItemTouchHelper.LEFT -> {
                            // An icon grows only from fully hidden and only if it is not already
                            // growing. For a left drag, dislike at alpha 0 goes to GROWING and
                            // scales to 1.33 over 160 ms, while a fully shown like icon shrinks
                            // back; each state returns to DONE when its animation ends.
                            if (requireView().findViewById<ImageView>(R.id.imgDislike).alpha == 0f && viewModel.getDislikeButtonAnimating() != Button_ANIMATION_STATE_GROWING) {
                                viewModel.setDislikeButtonAnimating(Button_ANIMATION_STATE_GROWING)
                                requireView().findViewById<ImageView>(R.id.imgDislike).show().withEndAction {
                                    viewModel.setDislikeButtonAnimating(Button_ANIMATION_STATE_DONE)
                                }.start()
                            }
                            if (requireView().findViewById<ImageView>(R.id.imgLike).alpha == 1f && viewModel.getLikeButtonAnimating() != Button_ANIMATION_STATE_SHRINKING) {
                                viewModel.setLikeButtonAnimating(Button_ANIMATION_STATE_SHRINKING)
                                requireView().findViewById<ImageView>(R.id.imgLike).reset().withEndAction {
                                    viewModel.setLikeButtonAnimating(Button_ANIMATION_STATE_DONE)
                                }.start()
                            }
                        }
                        ItemTouchHelper.RIGHT -> {
                            // Mirror of the left case: a right drag grows the like icon and
                            // shrinks a visible dislike icon, with the same state guards.
                            if (requireView().findViewById<ImageView>(R.id.imgLike).alpha == 0f && viewModel.getLikeButtonAnimating() != Button_ANIMATION_STATE_GROWING) {
                                viewModel.setLikeButtonAnimating(Button_ANIMATION_STATE_GROWING)
                                requireView().findViewById<ImageView>(R.id.imgLike).show().withEndAction {
                                    viewModel.setLikeButtonAnimating(Button_ANIMATION_STATE_DONE)
                                }.start()
                            }
                            if (requireView().findViewById<ImageView>(R.id.imgDislike).alpha == 1f && viewModel.getDislikeButtonAnimating() != Button_ANIMATION_STATE_SHRINKING) {
                                viewModel.setDislikeButtonAnimating(Button_ANIMATION_STATE_SHRINKING)
                                requireView().findViewById<ImageView>(R.id.imgDislike).reset().withEndAction {
                                    viewModel.setDislikeButtonAnimating(Button_ANIMATION_STATE_DONE)
                                }.start()
                            }
                        }
                    }
                }

                override fun onCardsCleared() {
                    // The last card has been swiped, so the loading animation runs until
                    // surveyResult delivers the result.
                    showResultProcessing()
                }
            })
        val touchHelper = ItemTouchHelper(callback)
        // The layout manager is given the touch helper before the helper is attached, and the
        // adapter is set on the same RecyclerView the helper is bound to.
        requireView().findViewById<RecyclerView>(R.id.recyclerSurveyImage).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerSurveyImage).layoutManager = CardLayoutManager(requireView().findViewById(R.id.recyclerSurveyImage), touchHelper)
        requireView().findViewById<RecyclerView>(R.id.recyclerSurveyImage).adapter = surveyImageAdapter
        touchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerSurveyImage))
    }

    fun showResultProcessing() {
        if (imgLoading == null) {
            // A ViewStub can only be inflated once, so the inflated image is cached and later
            // calls just restart its animation.
            imgLoading = (requireView().findViewById<ViewStub>(R.id.stubLoading).inflate() as ImageView).apply {
                (layoutParams as FrameLayout.LayoutParams).apply {
                    // Centers the loading image in its FrameLayout parent; the params are assigned
                    // back so the gravity is applied.
                    gravity = Gravity.CENTER
                    layoutParams = this
                }
            }
        }
        (imgLoading!!.drawable as AnimationDrawable).start()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a granted result for request code 10 retries the save; a denial or an empty result
        // array does nothing.
        if (requestCode == 10 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            resultHolder?.savePoster {
                viewModel.posterSaved(it)
                showMessage("已保存到相册")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 32 is handed to the view model's loginResult, whatever the
        // result code or data.
        if (requestCode == 32) {
            viewModel.loginResult()
        }
    }

    /**
     * Hides the icon at normal scale in 120 ms. Like show and hide, it returns an animator that
     * has not started, so callers can add an end action before calling start.
     */
    private fun ImageView.reset(): ViewPropertyAnimator {
        return animate()
            .alpha(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(120L)
    }

    /**
     * Grows the icon to 1.33 times its size at full opacity over 160 ms.
     */
    private fun ImageView.show(): ViewPropertyAnimator {
        return animate()
            .scaleX(1.33f)
            .scaleY(1.33f)
            .alpha(1f)
            .setDuration(160L)
    }

    /**
     * Same end values as reset but over 160 ms; it is used to fade out the post-swipe pulse.
     */
    private fun ImageView.hide(): ViewPropertyAnimator {
        return animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(0f)
            .setDuration(160L)
    }

    /**
     * The layout must contain every id looked up here, because each lookup goes through
     * requireView and the result is used without a null check.
     */
    override val layoutRes: Int = R.layout.style_survey_fragment

    override val pageName: String = "装修风格测试"

    /**
     * The animation state values only need to differ from one another; GROWING and SHRINKING guard
     * against restarting the same animation, and DONE clears both guards.
     */
    companion object {
        private const val Button_ANIMATION_STATE_GROWING = 4
        private const val Button_ANIMATION_STATE_SHRINKING = 8

        private const val Button_ANIMATION_STATE_DONE = 2
    }
}
