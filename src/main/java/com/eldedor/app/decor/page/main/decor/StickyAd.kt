/*
 * Marker type for the sticky ad row in the decoration list.
 */
package com.eldedor.app.decor.page.main.decor

class StickyAd
