package com.yandex.passport.sloth.data

/** A scenario that carries its own theme. */
interface ThemedScenario {
    val theme: SlothTheme
}
