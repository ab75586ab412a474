/*
 * Declares a class with no fields, so only its type carries meaning.
 */
package com.eldedor.app.decor.page.articledetail.event

class CommentSuccessEvent
