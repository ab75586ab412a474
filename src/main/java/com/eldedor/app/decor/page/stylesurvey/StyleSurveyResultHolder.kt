/*
 * Builds a shareable style-survey result card and saves it as a JPEG poster. At construction the
 * card is scaled and given margins based on the screen's height-to-width ratio. setup then fills
 * the card's child views from the survey result and the logged-in user's profile. savePoster draws
 * the measured card into a bitmap and writes it to the public Pictures folder inside an RxJava
 * Single. When storage write permission is missing, savePoster calls the subclass's
 * requestPermission instead of saving.
 */
package com.eldedor.app.decor.page.stylesurvey

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.load
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.design.entity.SurveyResultModel
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import kotlinx.android.extensions.LayoutContainer

abstract class StyleSurveyResultHolder(override val containerView: View) :
        LayoutContainer {

    init {
        containerView.run {
            val (screenWidth, screenHeight) = DimensionKit.getDisplaySize(context)
            resizeContainerView(screenWidth, screenHeight)
            // The cast assumes the card sits in a FrameLayout; other layout params throw here. For
            // example, a 1080x2160 screen gives a rate of 2.0 and a 72dp top margin, while
            // 1080x1800 gives 1.67 and 56dp.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                val rate = 1f * screenHeight / screenWidth
                if (rate >= 2f) {
                    setMargins(DimensionKit.getDp(42), DimensionKit.getDp(72), DimensionKit.getDp(42), 0)
                } else {
                    setMargins(DimensionKit.getDp(42), DimensionKit.getDp(56), DimensionKit.getDp(42), 0)
                }
            }
        }
    }

    // Shrink the card on short screens and enlarge it on tall ones
    private fun resizeContainerView(screenWidth: Int, screenHeight: Int) {
        containerView.run {
            val rate = 1f * screenHeight / screenWidth
            // Scaling is anchored at the top edge. For example, 1080x1800 (1.67) shrinks to 0.92
            // and 1080x2340 (2.17) grows to 1.08. Rates strictly between 16:9 and 2 leave the
            // scale as it already was.
            if (rate <= 16f / 9) {
                pivotY = 0f
                pivotX = screenWidth / 2f - DimensionKit.getDp(42f)
                scaleX = 0.92f
                scaleY = 0.92f
            } else if (rate >= 2f) {
                pivotY = 0f
                pivotX = screenWidth / 2f - DimensionKit.getDp(42f)
                scaleX = 1.08f
                scaleY = 1.08f
            }
        }
    }

    fun setLongClickListener(callback: () -> Unit) {
        containerView.setOnLongClickListener {
            callback()
            // Returning false leaves the long click unconsumed, so other long-click handling can
            // still run after the callback.
            false
        }
    }

    fun setup(
            surveyResult: SurveyResultModel
    ) {
        // The non-null assertion throws when no user is logged in, so setup must only be called
        // for a logged-in session.
        val loginUserBean = ModelFactory.getProfileService().getLoginUserBean()!!
        setOutlineProviderCompat(containerView, OutlineProviders.CORNER_4DP_ALPHA_2)
        containerView.findViewById<ImageView>(R.id.imgStyle).load(surveyResult.resultImageUrl)
        containerView.findViewById<TogoRatingBarLayout>(R.id.ratingBeauty).setStar(surveyResult.beauty.toDouble(), false)
        containerView.findViewById<TogoRatingBarLayout>(R.id.ratingCollocation).setStar(surveyResult.collocation.toDouble(), false)
        containerView.findViewById<TogoRatingBarLayout>(R.id.ratingPop).setStar(surveyResult.pop.toDouble(), false)
        val imgAvatar = containerView.findViewById<ImageView>(R.id.imgAvatar)
        Glide.with(imgAvatar)
                .load(loginUserBean.getAvatarURL())
                .apply(RequestOptions().apply { asAvatar() })
                .into(imgAvatar)
        containerView.findViewById<TextView>(R.id.tvUsername).text = loginUserBean.getNickname()
        containerView.findViewById<TextView>(R.id.tvStyleName).text = surveyResult.style
        containerView.findViewById<TextView>(R.id.tvStyleDesc).text = surveyResult.desc
        containerView.findViewById<TextView>(R.id.tvStyleDescLong).text = surveyResult.write
        // Each list is joined with an enumeration comma behind a fixed label. An empty list leaves
        // only the label.
        containerView.findViewById<TextView>(R.id.tvCities).text = "城市：${surveyResult.cities.joinToString ( "、" )}"
        containerView.findViewById<TextView>(R.id.tvKeywords).text = "关键词：${surveyResult.keywords.joinToString ("、")}"
        containerView.findViewById<TextView>(R.id.tvColors).text = "颜色：${surveyResult.colors.joinToString ("、")}"
        containerView.findViewById<ImageView>(R.id.imgQrCode).load(surveyResult.qrCode)
    }

    @SuppressLint("CheckResult")
    fun savePoster(callback: (savePath: String) -> Unit) {
        // Without the permission the method returns before saving and never calls the callback, so
        // the caller must call it again once permission is granted.
        if (ContextCompat.checkSelfPermission(
                        containerView.context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermission()
            return
        }
        // Uses the measured size, so the card must already be laid out. A zero width or height
        // makes createBitmap throw. View.draw paints in the view's own coordinates, so the scale
        // from resizeContainerView is not applied to the poster.
        val bitmap = Bitmap.createBitmap(
                containerView.measuredWidth,
                containerView.measuredHeight,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        containerView.draw(canvas)
        val folderDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path
        // With no scheduler set, the callable runs on the thread that subscribes. The empty error
        // handler drops failures such as IO errors without calling the callback.
        Single.fromCallable {
            // The millisecond timestamp keeps successive saves from overwriting each other.
            val filePath = "$folderDir/装修风格测试海报_${System.currentTimeMillis()}.jpg"
            val file = File(filePath)
            val out = FileOutputStream(file)
            out.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            }
            val uri = Uri.fromFile(file)
            // The media-scan broadcast makes the new file show up in gallery apps.
            application.sendBroadcast(
                    Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            uri
                    )
            )
            bitmap.recycle()
            return@fromCallable filePath
        }.subscribe({
            callback(it)
        }, { })
    }

    /**
     * Called by savePoster when write permission is missing.
     */
    abstract fun requestPermission()
}
