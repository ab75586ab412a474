/*
 * Empty view model backing the pager screen; it holds no state.
 */
package com.eldedor.app.decor.page.decorexperience

import com.eldedor.app.core.foundation.TGViewModel

class DecorExperiencePagerViewModel : TGViewModel() {
}
