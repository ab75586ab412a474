/*
 * Empty class with no members; only its type carries meaning.
 */
package com.eldedor.app.decor.page.commonweb.event

class ReserveSucceedEvent
