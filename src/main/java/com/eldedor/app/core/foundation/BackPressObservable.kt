/*
 * Contract for sources that register observers for back-press callbacks.
 */
package com.eldedor.app.core.foundation

interface BackPressObservable {

    fun observe(observer: BackPressObserver)

}
