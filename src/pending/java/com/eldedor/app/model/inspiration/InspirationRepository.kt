package com.eldedor.app.model.inspiration

private const val TAG = "InspirationRepository"

/**
 * Numeric type codes for image, article and topic items; each is distinct.
 */
private const val TYPE_IMAGE = 2
private const val TYPE_ARTICLE = 1
private const val TYPE_TOPIC = 3
