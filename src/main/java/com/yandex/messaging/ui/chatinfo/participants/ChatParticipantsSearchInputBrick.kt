package com.yandex.messaging.ui.chatinfo.participants

/**
 * The participants screen's search field. Its view is not in this tree; the screen only asks the
 * factory for its [Config], which sets nothing yet.
 */
class ChatParticipantsSearchInputBrick {
    class Config
}
