/*
 * Hosts the topic detail screen: it shows DecorTopicDetailFragment in the content frame of a blank
 * layout, paints the window background white and makes the window fullscreen.
 */
package com.eldedor.app.decor.page.decortopicdetail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager

import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class DecorTopicDetailActivity : TGActivity() {
    override val pageLayout: Int
        get() = R.layout.activity_blank

    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) {
            DecorTopicDetailFragment()
        }
        window.setBackgroundDrawable(
            ColorDrawable(
                Color.parseColor("#FFFFFF")
        )
    )
        // Flag and mask are both FLAG_FULLSCREEN, so only that bit is set and other window flags
        // keep their values.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


}
