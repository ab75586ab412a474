/*
 * Counts how many pages the home list has loaded, on top of the tag and first-request flag from
 * PagingModel. It keeps one snapshot so that a clear can be undone by rollbackPaging.
 */
package com.eldedor.app.decor.page.main.home.content

import com.eldedor.app.decor.page.main.home.helper.PagingModel

class HomePagingModel(selectedTag: String = "", firstRequest: Boolean = false) :
    PagingModel(selectedTag, firstRequest) {
    var currentPage = 0
        private set
    private var savedCurrentPaging: HomePagingModel? = null


    override fun clearPaging() {
        // Only one snapshot is kept, and a second clear before a rollback overwrites it.
        // isFirstRequest is not reset here.
        savedCurrentPaging = HomePagingModel(selectedTag, isFirstRequest).also { it.currentPage = currentPage }
        this.currentPage = 0
    }

    override fun changeTag(tag: String) {
        clearPaging()
        selectedTag = tag
    }

    override fun rollbackPaging() {
        // Without a snapshot nothing changes. A snapshot is used once and then dropped.
        savedCurrentPaging?.apply {
            this@HomePagingModel.currentPage = this.currentPage
            this@HomePagingModel.isFirstRequest = this.isFirstRequest
            this@HomePagingModel.selectedTag = this.selectedTag
            this@HomePagingModel.savedCurrentPaging = null
        }
    }

    override fun increasePage() {
        super.increasePage()
        currentPage += 1
    }

    fun forceChangePage(page: Int) {
        isFirstRequest = page == 0
        currentPage = page
    }

}
