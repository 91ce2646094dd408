package unnamed

import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage

/** A socket call that sends one client message (built anew for each attempt) and gets the server's answer. */
abstract class ApprovalCallback : SocketConnection2.Call<ClientMessage, PostMessageResponse> {

    abstract fun createMessage(): ClientMessage

    abstract fun onResponse(response: PostMessageResponse)

    override fun createRequest(originService: Int, attemptNo: Int): ClientMessage = createMessage()

    override fun handleResponse(response: PostMessageResponse) = onResponse(response)
}
