package unnamed

import com.yandex.messaging.core.net.entities.Metadata

/** One of the messenger database's DAOs (MessagingDatabase.metaDao): the chats' and users' metadata. */
abstract class ChatMetadataRepository {
    /** The chat's stored metadata, or null when none is stored. */
    abstract fun getChatMetadata(chatInternalId: Long): Metadata?

    /** The user's stored metadata, or null when none is stored. */
    abstract fun getUserMetadata(userId: String): Metadata?
}
