package unnamed

import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse

/** A socket call that asks for chat history. */
abstract class HistoryCallback : MessengerConnection.Call<HistoryRequest, HistoryResponse> {
    open fun onSuccess(response: HistoryResponse) {}

    open fun onFailure(response: HistoryResponse) {}

    /** Status 0 is the history, any other an error. */
    override fun handleResponse(response: HistoryResponse) {
        if (response.status == 0) onSuccess(response) else onFailure(response)
    }
}
