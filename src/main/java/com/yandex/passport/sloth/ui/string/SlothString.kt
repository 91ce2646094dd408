package com.yandex.passport.sloth.ui.string

/**
 * The texts the web sign-in engine shows itself (its zero page and its button), looked up through
 * the host's SlothStringRepository.
 */
enum class SlothString {
    CLOSE,
    BACK_BUTTON,
    BLOCKED_URL,
    ERROR_CONNECTION_LOST,
    ERROR_404,
    ERROR_UNEXPECTED,
}
