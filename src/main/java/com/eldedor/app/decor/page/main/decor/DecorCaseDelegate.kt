/*
 * Callback a decor case row calls with that case's url when tapped.
 */
package com.eldedor.app.decor.page.main.decor

interface DecorCaseDelegate {

  fun onClickDecorCase(url: String)

}
