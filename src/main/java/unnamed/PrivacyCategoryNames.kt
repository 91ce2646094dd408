/*
 * Maps each privacy bucket category to a fixed string key through the handler callbacks, e.g.
 * calls to "calls"; no callback here returns null, even though the type allows it.
 */
package unnamed

import com.yandex.messaging.core.net.entities.PrivacyBucket

class PrivacyCategoryNames : PrivacyBucket.PrivacyHandler<String?> {
    override fun onOnlineStatus(): String? {
        return "online_status"
    }

    override fun onInvites(): String? {
        return "invites"
    }

    override fun onCalls(): String? {
        return "calls"
    }

    override fun onPrivateChats(): String? {
        return "private_chats"
    }

    override fun onSearch(): String? {
        return "search"
    }
}
