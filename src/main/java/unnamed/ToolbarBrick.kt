package unnamed

import com.yandex.messaging.ui.toolbar.MessengerToolbarUi

/** A screen's toolbar as a brick: the thread list inserts it into its toolbar slot. */
class ToolbarBrick(override val ui: MessengerToolbarUi) : UiBrick<MessengerToolbarUi>()
