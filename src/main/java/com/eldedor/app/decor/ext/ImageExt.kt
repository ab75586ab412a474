/*
 * Wraps Glide loading for image views, view backgrounds, compound drawables and preloading, with
 * RequestOptions presets for avatar, rounded and blurred images. It also blurs bitmaps with
 * RenderScript and top-crops image matrices. Most loaders build fresh RequestOptions that the
 * caller fills in a lambda before the request starts, and each request is bound to whatever view,
 * fragment or context is handed to Glide.with.
 */
package com.eldedor.app.decor.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.eldedor.app.decor.R
import jp.wasabeef.glide.transformations.BlurTransformation

private const val MAX_SCALE_DEGREE = 0.95f

private const val MIN_SCALE_DEGREE = 0.3f

/**
 * Used only by load(model); dontAnimate turns off Glide's transition, so images appear without a
 * fade.
 */
private val DEFAULT_GLIDE_OPTION = RequestOptions()
        .dontAnimate()

fun ImageView.load(model: Any?) {
    Glide.with(this).load(model).apply(DEFAULT_GLIDE_OPTION).into(this)
}

fun ImageView.load(model: Any?, option: RequestOptions.() -> Unit) {
    Glide.with(this).load(model)
            .apply(RequestOptions().also(option))
            .into(this)
}

/**
 * This view only scopes the request; the decoded Bitmap goes to target, not into the view.
 */
fun ImageView.loadIntoTarget(model: Any?, target: Target<Bitmap>, option: RequestOptions.() -> Unit) {
    Glide.with(this).asBitmap().load(model)
            .apply(RequestOptions().also(option))
            .into(target)
}

fun ImageView.clearRequest() {
    Glide.with(this).clear(this)
}

/**
 * The result lands in the view's background: the error drawable on failure, the placeholder on
 * clear, and the loaded drawable when ready.
 */
fun View.loadBackground(model: Any?, requestOptions: RequestOptions.() -> Unit) {
    Glide.with(context).load(model)
            .apply(RequestOptions().also(requestOptions))
            .into(object : CustomViewTarget<View, Drawable>(this@loadBackground) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    view.background = errorDrawable
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    view.background = placeholder
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.background = resource
                }
            }
            )
}


@SuppressLint("CheckResult")
fun RequestOptions.asAvatar(): RequestOptions {
    return circleCrop().placeholder(R.drawable.placeholder_grey_oval).diskCacheStrategy(DiskCacheStrategy.ALL)
}

@SuppressLint("CheckResult")
fun RequestOptions.asRounded(radius: Int): RequestOptions {
    return transforms(CenterCrop(), RoundedCorners(radius)).placeholder(R.drawable.placeholder_grey)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
}

/**
 * Unlike asAvatar and asRounded, this returns Unit, so it works only through its effect on the
 * receiver, for example inside a load lambda; sizeMultiplier 0.2 decodes at a fifth of the size
 * before blurring.
 */
@SuppressLint("CheckResult")
fun RequestOptions.asBlur(radius: Int = 25) {
    sizeMultiplier(0.2f).transforms(BlurTransformation(radius), CenterCrop()).diskCacheStrategy(DiskCacheStrategy.ALL)
}

fun Bitmap.blur(context: Context, radius: Float): Bitmap {
    // Radii outside (0, 25] return this bitmap unblurred; 25 is ScriptIntrinsicBlur's upper limit.
    if (radius <= 0 || radius > 25) return this

    // Larger radii blur a smaller copy of the bitmap
    val scaleDegree = Math.max(MAX_SCALE_DEGREE - (radius * 0.05f), MIN_SCALE_DEGREE)
    // For radius 10 the scale is max(0.95 − 0.5, 0.3) = 0.45, so a 1000×800 bitmap is blurred at
    // 450×360; from radius 13 on, the 0.3 floor applies, and the result keeps the reduced size.
    val shrinkedBitmap = Bitmap.createScaledBitmap(
            this,
            Math.round(width * scaleDegree),
            Math.round(height * scaleDegree),
            false
    )

    val outBitmap = Bitmap.createBitmap(shrinkedBitmap)
    val script = RenderScript.create(context)
    val rsIntrinsicBulr = ScriptIntrinsicBlur.create(script, Element.U8_4(script))
    val input = Allocation.createFromBitmap(script, shrinkedBitmap)
    val output = Allocation.createFromBitmap(script, outBitmap)
    rsIntrinsicBulr.setRadius(radius)
    rsIntrinsicBulr.setInput(input)
    // forEach writes the blur into the output allocation, and copyTo moves it back into outBitmap;
    // without that copy the returned bitmap would hold the unblurred pixels.
    rsIntrinsicBulr.forEach(output)
    output.copyTo(outBitmap)
    return outBitmap
}

/**
 * Both overloads cache all variants on disk and deliver a Bitmap to target, differing only in
 * whether a context or a fragment scopes the request.
 */
fun preloadImage(context: Context, imageUrl: String, target: Target<Bitmap>) {
    Glide.with(context).asBitmap().load(imageUrl).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(target)
}

fun preloadImage(fragment: Fragment, imageUrl: String, target: Target<Bitmap>) {
    Glide.with(fragment).asBitmap().load(imageUrl).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(target)
}

/**
 * Scales the matrix so the drawable's intrinsic width fills the screen width; for example, a 540
 * px image on a 1080 px screen is scaled by 2. A drawable must be set, and the matrix only takes
 * effect with the MATRIX scale type.
 */
fun ImageView.topCropDrawable() {
    val matrix = imageMatrix
    val imageWidth = drawable.intrinsicWidth
    val scaleFactor = resources.displayMetrics.widthPixels / imageWidth.toFloat()
    matrix.postScale(scaleFactor, scaleFactor)
    imageMatrix = matrix
}

/**
 * Replaces only the relative compound drawable on the side given by a Gravity constant and keeps
 * the other three; any other direction leaves the text unchanged. Bounds are set to the intrinsic
 * size because setCompoundDrawablesRelative does not size drawables itself.
 */
fun TextView.loadDrawable(imageUrl: String, direction: Int) {
    Glide.with(this).load(imageUrl).into(object : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val relativeDrawables = compoundDrawablesRelative
            resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
            if (direction == Gravity.TOP) {
                setCompoundDrawablesRelative(relativeDrawables[0], resource, relativeDrawables[2], relativeDrawables[3])
            } else if (direction == Gravity.BOTTOM) {
                setCompoundDrawablesRelative(relativeDrawables[0], relativeDrawables[1], relativeDrawables[2], resource)
            } else if (direction == Gravity.START) {
                setCompoundDrawablesRelative(resource, relativeDrawables[1], relativeDrawables[2], relativeDrawables[3])
            } else if (direction == Gravity.END) {
                setCompoundDrawablesRelative(relativeDrawables[0], relativeDrawables[1], resource, relativeDrawables[3])
            }
        }
    })
}
