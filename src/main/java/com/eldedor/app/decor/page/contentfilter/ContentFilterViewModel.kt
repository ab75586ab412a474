/*
 * Holds the state of a tag filter page for articles or images. fetchTags loads the tag sections
 * and preselects the tags listed in the comma-separated initial string. The view observes LiveData
 * that reports each tag insert, update and deselection. Selected tags are keyed by section id
 * (parentId) in insertion order, so each section keeps at most one selected tag. confirmTags posts
 * the selected ids as an event.
 */
package com.eldedor.app.decor.page.contentfilter

import androidx.lifecycle.MutableLiveData
import com.pelredex.eldedor.mirror.logger.error
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.getRequiredValue
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.base.ext.postEvent
import com.eldedor.app.model.inspiration.ArticleDataSource
import com.eldedor.app.model.inspiration.ImageDataSource
import com.eldedor.app.model.inspiration.entity.TagModel
import com.eldedor.app.model.inspiration.entity.TagSection
import io.reactivex.Single

/**
 *
 * 内容筛选页ViewModel
 */
class ContentFilterViewModel(
    // 内容类型, 0为文章, 其他为图片
    private val contentType: Int,
    // 起始的tags,以","分割
    private var initialTagString: String
) : TGViewModel(), ContentFilterDelegate {

    private val imageDataSource: ImageDataSource by lazy {
        ModelFactory.getImageDataSource()
    }

    private val articleDataSource: ArticleDataSource by lazy {
        ModelFactory.getArticleDataSource()
    }

    val tagGroups = MutableLiveData<List<TagSection>>()
    val selectedTags = MutableLiveData<LinkedHashMap<Int, TagModel>>()

    val tagToInsert = MutableLiveData<TagModel>()
    val tagToUpdate = MutableLiveData<Pair<Int, TagModel>>()
    val tagToDeselect = MutableLiveData<TagToDeselect>()

    /**
     * An empty initialTagString splits into [""], so takeIf yields null and the result is an empty
     * list; a part that is not a number makes toInt throw.
     */
    fun getInitialTags() = initialTagString.split(',')
        .takeIf {
            !it.firstOrNull().isNullOrEmpty()
        }?.map {
            it.toInt()
        } ?: emptyList()

    fun fetchTags() {
        Single.defer {
            if (contentType == TYPE_ARTICLE)
                articleDataSource.getArticleTags()
            else
                imageDataSource.getImageTags()
        }.subscribe({ it ->
            tagGroups.value = it.filter { section -> section.id != 0 }
            // Only the first tag in each section that matches an initial id is kept, keyed by its
            // parentId. Sections with id 0 are still scanned here, although they are left out of
            // tagGroups.
            val hashmap = LinkedHashMap<Int, TagModel>()
            it.forEach { section ->
                section.tags.firstOrNull {
                    // The initial string is parsed again for every tag that is checked.
                    getInitialTags().contains(it.id)
                }?.let { tag ->
                    hashmap[tag.parentId] = tag
                }
            }
            selectedTags.value = hashmap
        }, {
            toast(it.message)
            error(it, it.message)
        }).addTo(disposable)
    }

    fun tagSelected(selectedTag: TagModel) {
        val currentTags = getRequiredValue(selectedTags)
        // idx is the position of the section's entry in insertion order, taken before the map
        // changes. For example, keys [3,7] with parentId 7 give 1; a missing section gives -1.
        val idx = currentTags.keys.find { key ->
            key == selectedTag.parentId
        }?.let {
            currentTags.toList().indexOfFirst { it.first == selectedTag.parentId }
        } ?: -1

        if (currentTags.any { it.key == selectedTag.parentId }.not()) {
            currentTags[selectedTag.parentId] = selectedTag
            tagToInsert.value = selectedTag
        } else {
            // 某一特定section下的tag更改
            currentTags.remove(selectedTag.parentId)
            // Removing and reinserting the entry moves it to the end of the map. tagToUpdate still
            // carries the old position, but later idx values and the order in confirmTags follow
            // the latest change.
            currentTags[selectedTag.parentId] = selectedTag
            tagToUpdate.value = Pair(idx, selectedTag)
        }

        // The title is empty when no section in tagGroups has the tag's parentId.
        val title = getRequiredValue(tagGroups).firstOrNull { it.id == selectedTag.parentId }?.title ?: ""

        GIO.track(
            GIO.EVENT_CONTENT_TAG_FILTER_CLICK,
            mutableMapOf(
                "label" to title,
                "text_information" to selectedTag.name
            )
        )
    }

    override fun deselectTag(
        tagModel: TagModel,
        position: Int
    ) {
        // Every section and tag is scanned for the id. Each match posts a TagToDeselect with the
        // section and tag indices plus the caller's position. It also removes the entry from the
        // selectedTags map in place, without posting the map again.
        getRequiredValue(tagGroups).forEachIndexed { sectionIdx, section ->
            section.tags.forEachIndexed { tagIdx, it ->
                if (it.id == tagModel.id) {
                    tagToDeselect.value =
                        TagToDeselect(
                            sectionIdx,
                            tagIdx,
                            position
                        )
                    getRequiredValue(selectedTags).remove(tagModel.parentId)
                }
            }
        }
    }

    /**
     * 清除所有tag
     */
    fun clearTags() {
        initialTagString = ""
        selectedTags.value = LinkedHashMap()
        // Reassigning the same list makes observers redraw the groups with nothing selected.
        tagGroups.value = tagGroups.value
    }

    // 提交修改的tags信息
    fun confirmTags() {
        // Ids are joined in map order, for example "12,45"; an empty map gives an empty string.
        val tagString = getRequiredValue(selectedTags).toList().joinToString(",") { it.second.id.toString() }
        TagConfirmEvent(contentType, tagString).postEvent()
    }
}
