/*
 * Declares no members of its own; DecorExpPagerFragment obtains it through ViewModelProviders.
 */
package com.eldedor.app.decor.page.main.home.exp

import com.eldedor.app.core.foundation.TGViewModel

class DecorExpPagerViewModel : TGViewModel()
