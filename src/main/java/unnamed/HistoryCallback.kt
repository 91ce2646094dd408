package unnamed

import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse

/** A socket call that asks for chat history. */
abstract class HistoryCallback : SocketConnection2.Call<HistoryRequest, HistoryResponse>
