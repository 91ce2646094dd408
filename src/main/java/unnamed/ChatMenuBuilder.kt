/*
 * Contract for filling a chat's menu from uuid, admin flag and chat info.
 */
package unnamed

import android.view.Menu
import com.yandex.messaging.internal.ChatInfo

internal interface ChatMenuBuilder {
    fun build(
        menu: Menu,
        uuid: String,
        isAdmin: Boolean,
        info: ChatInfo,
    )
}
