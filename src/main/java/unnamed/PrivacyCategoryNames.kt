package unnamed

import com.yandex.messaging.core.net.entities.PrivacyBucket

/**
 * Maps each privacy category to its key string; no category returns null.
 */
class PrivacyCategoryNames : PrivacyBucket.PrivacyHandler<String?> {
    override fun getOnlineStatus(): String? {
        return "online_status"
    }

    override fun getInvites(): String? {
        return "invites"
    }

    override fun getCalls(): String? {
        return "calls"
    }

    override fun getPrivateChats(): String? {
        return "private_chats"
    }

    override fun getSearch(): String? {
        return "search"
    }
}
