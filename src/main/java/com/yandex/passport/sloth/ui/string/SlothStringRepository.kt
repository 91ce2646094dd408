package com.yandex.passport.sloth.ui.string

/**
 * The host's texts for the engine's own strings (the host's implementation reads its resources).
 */
interface SlothStringRepository {
    operator fun get(string: SlothString): String
}
