/*
 * Extension helpers on ChatInfo for its rights and whether authors are shown.
 */
package unnamed

import com.yandex.messaging.internal.ChatInfo

fun ChatInfo.getChatRights(): ChatRights = ChatRights.from(rights)

val ChatInfo.shouldShowAuthors: Boolean
    get() {
        return !isPersonal && !isChannel || forceShowAuthors
    }
