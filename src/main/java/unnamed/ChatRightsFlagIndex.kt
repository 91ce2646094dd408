package unnamed

import com.yandex.messaging.base.rights.ChatRightsFlag

/**
 * Chat right flags indexed by their key.
 */
object ChatRightsFlagIndex {

    /**
     * If two flags share a key, the later entry wins.
     */
    val flagsByKey = ChatRightsFlag.entries.associateBy { it.key }

}
