/*
 * Shared list plus a count starting at one; releasable once the count reaches zero.
 */
package com.eldedor.app.model.inspiration.entity

/**
 * cache引用
 */
class CacheReference<T>(val cache: ArrayList<T>) {

	internal var referenceCount: Int = 1

	fun increase(list: List<T>) {
		cache.addAll(list)
	}

	fun canRelease(): Boolean {
		return referenceCount <= 0
	}
}
