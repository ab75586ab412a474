/*
 * Hosts the phone-number management screen: once the activity content exists, it shows a
 * PhoneManagerFragment in the content_frame container through showFragmentById.
 */
package com.eldedor.app.decor.page.phonemanager

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

/**
 * <b>Fun: </b>
 * 手机号管理 首页
 *
 */
class PhoneManagerActivity : TGActivity() {

    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) {
            PhoneManagerFragment()
        }
    }
}
