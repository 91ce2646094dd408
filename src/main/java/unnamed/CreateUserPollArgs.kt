/*
 * Navigation arguments for the user-poll creation screen. They carry a ChatRequest and a
 * ChatSource and round-trip them through a Bundle.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.navigation.MessengerArguments

class CreateUserPollArgs(val chatRequest: ChatRequest, override val source: ChatSource) :
    MessengerArguments() {
    override val key: String get() {
        return "Messaging.Arguments.Key.CreateUserPoll"
    }



    /**
     * Adds the chat request under the same key that the bundle constructor reads back.
     */
    override fun toBundle(): Bundle {
        val bundle = createBundle()
        bundle.putParcelable(
            "Messaging.Arguments.ChatRequest",
            chatRequest
        )
        return bundle
    }

    /**
     * Rebuilds the arguments from a bundle. A missing chat request throws IllegalStateException,
     * and the source is parsed by MessengerArguments.parseSource.
     */
    constructor(bundle: Bundle) : this(
        ParcelableBundles.getParcelable(
        bundle,
        "Messaging.Arguments.ChatRequest",
        ChatRequest::class.java
    ) ?: throw IllegalStateException("missing required key " + "Messaging.Arguments.ChatRequest"),
        MessengerArguments.parseSource(
            bundle
        )
    )


}
