/*
 * Extension helpers that compare two instants by calendar day, check whether a package is
 * installed, check whether an activity is the root of a running task, and save a remote image as a
 * JPEG. The image save is an RxJava chain: Glide loads the bitmap on the main thread, the file is
 * written on the io scheduler, and the folder path is delivered back on the main thread.
 */
@file:JvmName("AppKit")

package com.pelredex.eldedor.kit.app

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Environment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmOverloads

/**
 * 判断是否是同一天
 */
fun Date.isSameDay(timeInMills: Long): Boolean {
    return isSameDay(this.time, timeInMills)
}

fun isSameDay(time: Long, timeInMills: Long): Boolean {

    val cal1 = Calendar.getInstance()
    cal1.timeInMillis = time
    val cal2 = Calendar.getInstance()
    cal2.timeInMillis = timeInMills
    // Fields are compared in the default time zone, so 23:59 and 00:01 of the next day give false
    // even though they are two minutes apart.
    val sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
            cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)

    return sameDay

}

/**
 * 判断包名是否存在，简单粗暴
 * 仅仅用来判断包名是否存在，并不用来判断是否有安装器、文件是否存在。
 */
fun Context.isAppInstalled(packageName: String): Boolean {
    var res = false
    val packages = packageManager.getInstalledPackages(0)

    // A null or empty package list leaves the result false.
    if (!packages.isNullOrEmpty()) {
        for (packageInfo in packages) {
            if (packageName == packageInfo.packageName) {
                res = true
                break
            }
        }
    }

    return res
}

/**
 * 判断Activity是否存在，如：判断微信页面是否存在。
 */
fun Context.isActivityRunning(clz: Class<*>): Boolean {
    var isRunning = false
    // Resolves the class to a ComponentName; null means nothing matches it, so the method returns
    // false without querying tasks.
    val resolveInfo = Intent(this, clz).resolveActivity(packageManager)

    if (null != resolveInfo) {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

        val taskInfo = activityManager?.getRunningTasks(10)

        if (taskInfo != null) {
            for (info in taskInfo) {
                // Only the first ten tasks are scanned, and a match needs the activity to be the
                // task's root.
                if (info.baseActivity == resolveInfo) {
                    isRunning = true
                    break
                }
            }
        }
    }

    return isRunning
}

/**
 * Reified form of the check above, so callers can write isActivityRunning<Foo>().
 */
inline fun <reified T> Activity.isActivityRunning(): Boolean {
    return isActivityRunning(T::class.java)
}

/**
 * 保存照片到本地
 */
@JvmOverloads
fun Context.saveImageToLocal(
    imageUrl: String,
    filename: String = "TG_" + System.currentTimeMillis() / 1000,
    path: String? = null
): Single<String> {
    val ctx = this
    // Glide's callbacks complete the Single: a ready bitmap is emitted, and a failed load emits
    // IllegalStateException.
    return Single.create<Bitmap> {
        Glide.with(ctx).asBitmap().load(imageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    it.onSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    it.onError(IllegalStateException("图片加载失败"))
                }
            })
    }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).flatMap { image ->
        Single.create<String> {
            val destAppFileDir = path ?: "${Environment.getExternalStorageDirectory()}/Download"
            val folder = File(destAppFileDir)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            // A file with the same name is overwritten, and with the default name two saves within
            // one second share a name.
            val file = File(folder.absolutePath, "$filename.jpg")
            val fos = FileOutputStream(file)
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            // Emits the folder path, not the file path.
            it.onSuccess(folder.absolutePath)
        }
    }.observeOn(AndroidSchedulers.mainThread())
}
