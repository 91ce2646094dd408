package unnamed

import com.yandex.messaging.core.net.entities.proto.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.ReducedHistoryResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * A socket call for reduced history that resumes [cont] with the first response, unless it was
 * cancelled or already resumed. Each attempt sends the same request with fresh common fields.
 */
class ReducedHistoryCallback(
    private val request: HistoryRequest,
    private val cont: CancellableContinuation<ReducedHistoryResponse>,
) : MessengerConnection.Call<HistoryRequest, ReducedHistoryResponse> {

    override fun createRequest(originService: Int, attemptNo: Int): HistoryRequest {
        request.commonFields = CommonRequestFields(attemptNo > 0, originService)
        return request
    }

    override fun handleResponse(response: ReducedHistoryResponse) {
        if (cont.isActive) {
            cont.resume(response)
        }
    }
}
