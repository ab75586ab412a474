/*
 * Receives the url that the header's see-more text passes when tapped.
 */
package com.eldedor.app.decor.page.main.decor

interface DecorCaseHeaderDelegate {
  fun onClickMoreDecorCase(url: String)
}
