package com.yandex.passport.sloth.data

/** The colours the web sign-in pages are shown in. */
enum class SlothTheme {
    LIGHT,
    DARK,
    FOLLOW_SYSTEM,
}
