/*
 * A view model with no state or behavior beyond its base class.
 */
package com.eldedor.app.decor.page.collection

import com.eldedor.app.core.foundation.TGViewModel

class CollectionViewModel : TGViewModel()
