/*
 * Once the base activity reports its content created, places the survey into content_frame through
 * showFragmentById, handing it a lambda that builds a StyleSurveyFragment.
 */
package com.eldedor.app.decor.page.stylesurvey

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

/**
 * 装修风格测试 (native://StyleSurvey)
 */
class StyleSurveyActivity : TGActivity() {

    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) {
            StyleSurveyFragment()
        }
    }
}
