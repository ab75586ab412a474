/*
 * Argument keys the tag result pager fragment reads to build its view model.
 */
package com.eldedor.app.decor.page.tagresult

const val PARAM_TAG_IDS = "tag_ids"
const val PARAM_TAG_NAME = "tag_name"
const val PARAM_FROM = "type"
