package unnamed

import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage

/** A socket call that sends one client message (built anew for each attempt) and gets the server's answer. */
abstract class ApprovalCallback : MessengerConnection.Call<ClientMessage, PostMessageResponse> {

    abstract fun createMessage(): ClientMessage

    abstract fun onResponse(response: PostMessageResponse)

    override fun createRequest(originService: Int, attemptNo: Int): ClientMessage = createMessage()

    /** An error answer (a status other than 0); true when handled here. */
    open fun onErrorResponse(errorResponse: PostMessageResponse): Boolean = false

    override fun handleResponse(response: PostMessageResponse) {
        if (response.status == 0) onResponse(response) else onErrorResponse(response)
    }
}
