package com.yandex.passport.internal.network.response

/** How two accounts stand to each other: already linked, allowed to link, or not. */
enum class LinkageState { LINKED, ALLOWED, DENIED }
