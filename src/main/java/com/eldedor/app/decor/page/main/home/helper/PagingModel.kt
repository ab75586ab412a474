/*
 * Holds the selected tag and a first-request flag that increasePage clears; subclasses decide how
 * clearing and rollback work.
 */
package com.eldedor.app.decor.page.main.home.helper

abstract class PagingModel(initTag: String = "", firstRequest: Boolean = false) {
    var isFirstRequest = firstRequest
        protected set
    var selectedTag = initTag
        protected set

    abstract fun clearPaging()

    open fun changeTag(tag: String) {
        selectedTag = tag
    }

    abstract fun rollbackPaging()

    open fun increasePage() {
        if (isFirstRequest) isFirstRequest = false
    }
}
