package com.yandex.messaging.input

/** What the chat's input panel offers (InputDispatcher decides it from the chat, the user's rights and sign-in). */
enum class InputState {
    /** No input: the user may not write here (or the chat is not known yet). */
    EMPTY,
    WRITING_WITHOUT_AUTH,
    WRITING_WITH_AUTH,
    /** A channel the user reads only. */
    CHANNEL,
    JOIN,
    AUTHORIZATION,
    AUTHORIZATION_WITHOUT_PHONE,
    /** The private chat's addressee is blocked: unblocking instead of writing. */
    UNBLOCKING,
    SEARCH_NAVIGATION,
    EDIT,
}
