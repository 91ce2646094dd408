package unnamed

import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.OnlyTimestampsHistoryResponse

/** A history request asking only timestamps (MessengerConnection.sendHistoryRequest): its request per attempt, its answer. */
interface HistoryTimestampsCallback {
    fun buildRequest(originService: Int, attemptNo: Int): HistoryRequest

    fun handleResponse(result: OnlyTimestampsHistoryResponse)
}
