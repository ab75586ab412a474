/*
 * Fragment base that delays setup until the page has both appeared and is visible to the user, and
 * runs onLazySetup at most once per instance.
 */
package com.eldedor.app.core.foundation

import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper

abstract class NestedFragment<VM: TGViewModel> : TGFragment<VM>() {

    private var fragmentSettled = false

    private var isUserVisibleHintCalled = false
    private var isViewAppearCalled = false

    protected val isFragmentSettled  get() = fragmentSettled

    @CallSuper
    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        isViewAppearCalled = true
        // Covers the case where the visibility hint arrived before the view existed.
        if (userVisibleHint) {
            innerLazySetup()
        }
    }

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisibleHintCalled = true

        // view never exist
        if (!isVisibleToUser || view == null) {
            return
        }

        innerLazySetup()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The flag makes later visibility toggles or repeated view appearance skip setup after the
     * first run.
     */
    private fun innerLazySetup() {
        if (fragmentSettled) {
            return
        }
        fragmentSettled = true
        onLazySetup()
    }

    final override val isNestedPage = true

    abstract fun onLazySetup()
}
