/*
 * Declares a delegate with no members of its own beyond those of TagDelegate.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import com.eldedor.app.decor.widget.TagDelegate

interface ArticleThumbDelegate : TagDelegate
