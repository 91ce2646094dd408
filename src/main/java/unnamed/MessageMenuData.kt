package unnamed

import com.yandex.messaging.internal.LocalMessageRef

/**
 * The message a menu opened on: its chat and refs, its server timestamp (null while unsent) and
 * the original's when it is forwarded, its file, its flags, and whether the menu offers actions.
 */
data class MessageMenuData(
    val chatId: String,
    val localMessageRef: LocalMessageRef?,
    val timestamp: Long?,
    val originalTimestamp: Long?,
    val fileId: String?,
    val fileName: String?,
    val messageFlags: Long,
    val isReadOnly: Boolean,
    val shouldHideActions: Boolean,
)
