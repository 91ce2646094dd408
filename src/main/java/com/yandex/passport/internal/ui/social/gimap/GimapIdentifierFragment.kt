package com.yandex.passport.internal.ui.social.gimap

/**
 * The mail box sign-in's first screen, where the user types the address. The screen itself is not
 * in the first commit; its states, which [GimapIdentifierViewModel] posts, are.
 */
class GimapIdentifierFragment private constructor() {
    enum class State {
        /** The address is of no known provider: the password is asked for. */
        LOGIN,
        ERROR,
    }
}
