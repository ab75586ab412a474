/*
 * Shows a full-screen, black-backed image pager by placing an ImagePagerFragment in the content
 * frame. When the launching intent carries no cache_id, it first registers a one-image cache entry
 * built from the intent's id, image_url, width and height extras, and writes the matching cache_id
 * back into the intent. On back press it returns the pager's current item as the "position"
 * result, so the caller can sync its own position.
 */
package com.eldedor.app.decor.page.imagedetail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.inspiration.entity.AuthorModel
import com.eldedor.app.model.inspiration.entity.CacheableImageModel
import com.eldedor.app.model.inspiration.entity.RelatedArticleModel

const val REQUEST_IMAGE_DETAIL = 10

class ImageDetailActivity : TGActivity() {

    override fun beforeCreateContent() {
        super.beforeCreateContent()
        window.apply {
            // Both flags are added in beforeCreateContent, ahead of the content; they hide the
            // status bar and let content draw behind the navigation bar.
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

    }

    override fun onContentCreated(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        showFragmentById(R.id.content_frame) {
            ImagePagerFragment().addArgsIfFromSplashOrPopup(intent)
        }
    }


    //
    // Intent中没有缓存ID时（Splash与Popup跳转的情形），添加Image缓存后传递一个缓存ID
    //
    private fun ImagePagerFragment.addArgsIfFromSplashOrPopup(intent: Intent): ImagePagerFragment {
        if (intent.getStringExtra("cache_id") == null) {
            intent.putExtra("cache_id", CacheableImageModel.CACHE_SPLASH_OR_POPUP)

            ModelFactory.getImageDataSource()
                .putImageCache(CacheableImageModel.CACHE_SPLASH_OR_POPUP, object : CacheableImageModel {

                    // Missing id, width or height extras fall back to 0, while view count, author,
                    // like state and article start empty.
                    override val id: Int = intent.getIntExtra("id", 0)
                    override val imageUrl: String = intent.getStringExtra("image_url")
                    override val width: Int = intent.getIntExtra("width", 0)
                    override val height: Int = intent.getIntExtra("height", 0)
                    override val viewCount: Int = 0
                    override val author: AuthorModel? = null
                    override var isLike: Boolean = false
                    override var article: RelatedArticleModel? = null
                })
        }
        return this
    }

    override fun onBackPressed() {
        val intent = Intent()
        val pager = findViewById<ViewPager>(com.norvonia.togo.R.id.pagerImageDetail)
        // The result has to be set before super.onBackPressed(), which finishes the activity. For
        // example, leaving on page 3 returns position 3 with RESULT_OK.
        intent.putExtra("position", pager.currentItem)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun customStatusBar() {

    }
}
