/*
 * Hosts a screen that swaps two child fragments in one container, driven by a switch.
 * ContentFragment is shown when the switch is off and WareFragment when it is on. The two checked
 * labels mirror the switch after a short delay, and tapping a label only sets the switch, so every
 * change flows through one listener. showFragment hides all visible fragments, then reuses the one
 * with the requested tag or creates and adds it with the activity's intent extras as its
 * arguments.
 */
package com.eldedor.app.decor.page.collection

import android.os.Bundle
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.Switch
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.collection.content.ContentFragment
import com.eldedor.app.decor.page.collection.ware.WareFragment

class CollectionActivity : TGActivity() {
    override val pageLayout: Int = R.layout.activity_collection

    override fun onContentCreated(savedInstanceState: Bundle?) {
        // Starts on the content page. After recreation the fragment manager still holds the tagged
        // fragment, so showFragment finds it instead of adding a second one.
        showFragment(TAG_CONTENT)
        // CompoundButton calls this only when the checked state actually changes, so tapping the
        // label that is already selected does nothing.
        findViewById<Switch>(R.id.switcher).setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                // Both labels are updated 250 ms later through separate posted runnables, so the
                // label highlight briefly lags behind the switch.
                findViewById<CheckedTextView>(R.id.tvOff).postDelayed(Runnable {
                    findViewById<CheckedTextView>(R.id.tvOff).isChecked = false
                }, 250)
                findViewById<CheckedTextView>(R.id.tvOn).postDelayed(Runnable {
                    findViewById<CheckedTextView>(R.id.tvOn).isChecked = true
                }, 250)
                showFragment(TAG_WARE)
            }else{
                findViewById<CheckedTextView>(R.id.tvOff).postDelayed(Runnable {
                    findViewById<CheckedTextView>(R.id.tvOff).isChecked = true
                }, 250)
                findViewById<CheckedTextView>(R.id.tvOn).postDelayed(Runnable {
                    findViewById<CheckedTextView>(R.id.tvOn).isChecked = false
                }, 250)
                showFragment(TAG_CONTENT)
            }
        }

        findViewById<CheckedTextView>(R.id.tvOn).setOnClickListener{
            findViewById<Switch>(R.id.switcher).isChecked = true
        }
        findViewById<CheckedTextView>(R.id.tvOff).setOnClickListener{
            findViewById<Switch>(R.id.switcher).isChecked = false
        }
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
    }

    /**
     * Builds one transaction that hides, then shows or adds. For example, the first switch to
     * "ware" hides the content fragment and adds a new WareFragment tagged "ware"; switching back
     * hides it and shows the existing content fragment.
     */
    private fun showFragment(tag: String) {
        val curFrag: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        val fragTrans: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Covers every fragment in this activity's manager, not only the two tagged pages.
        val fragments = supportFragmentManager.getFragments()
        for (fragment in fragments) {
            if (!fragment.isHidden) {
                fragTrans.hide(fragment)
            }
        }
        if (curFrag == null) {
            // Any tag other than the two constants throws, so callers must pass TAG_CONTENT or
            // TAG_WARE.
            val frag = when(tag){
                TAG_CONTENT -> ContentFragment()
                TAG_WARE -> WareFragment()
                else -> throw IllegalArgumentException("参数错误")
            }
            frag.arguments = intent.extras
            fragTrans.add(R.id.fragment_content, frag, tag)
        } else if (curFrag.isHidden) {
            fragTrans.show(curFrag)
        }
        // commit() runs the transaction later on the main thread, not during this call.
        fragTrans.commit()
    }
}

/**
 * These strings are also the fragment-manager tags that showFragment looks up.
 */
private const val TAG_CONTENT = "content"
private const val TAG_WARE = "ware"
