/*
 * Sealed request states; both success kinds share AbstractSuccess, and LoadMoreFailed is a Failed
 * with a fixed message.
 */
package com.eldedor.app.core.foundation

sealed class RequestState {

    object Fetching: RequestState()

    abstract class AbstractSuccess: RequestState()

    object Success: AbstractSuccess()

    object RefreshSuccess: AbstractSuccess()

    open class Failed(val message: String): RequestState()

    object LoadMoreFailed: Failed("加载更多失败")

    object NetworkError: RequestState()
}
