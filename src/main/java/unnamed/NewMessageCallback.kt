package unnamed

import com.yandex.messaging.core.net.entities.proto.ShortMessageInfo

/** The backend's answers to one new message: refused (with its reason), taken, and done. */
interface NewMessageCallback {
    fun onFailed(reason: Int)

    fun onResponse(messageInfo: ShortMessageInfo?)

    fun onCompleted()
}
