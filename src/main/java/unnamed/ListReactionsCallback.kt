/*
 * Handles responses for the list_reactions method, routing each parsed response to onSuccess or
 * onError by its status field.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.message.ListReactionsResponse

abstract class ListReactionsCallback : ResponseCallback<ListReactionsResponse> {
    override fun getResponseClass(): Class<ListReactionsResponse> {
        return ListReactionsResponse::class.java
    }

    /**
     * Status 0 counts as success and returns 0. Any other status calls onError, discards its
     * Boolean result, and returns the status mapped through ResponseCallback.toResultCode.
     */
    override fun handle(response: ListReactionsResponse) = if (response.status == 0) {
        onSuccess(response)
        0
    } else {
        onError(response)
        ResponseCallback.toResultCode(response.status)
    }
    abstract fun onSuccess(response: ListReactionsResponse)
    abstract fun onError(errorResponse: ListReactionsResponse): Boolean
    override fun getMethodName(): String {
        return "list_reactions"
    }
}
