package com.yandex.messaging.telemost.ui

/**
 * The menu that starts a personal meeting from the chat. The profile offers no meetings (its
 * TelemostAvailability says none is available) and the meeting screens are not in the tree: showing it fails, naming it.
 */
class StartPersonalMeetingMenuDialog {
    fun show(): Unit = throw UnsupportedOperationException("the personal meeting screens are not in the tree")
}
