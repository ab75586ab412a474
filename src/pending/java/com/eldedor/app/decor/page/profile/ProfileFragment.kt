package com.eldedor.app.decor.page.profile

/**
 * Request codes must stay distinct so each activity result maps to one step.
 */
const val REQUEST_SELECT_PICK = 1
const val REQUEST_TAKE_PHOTO = 2
const val REQUEST_CUTTING = 3
