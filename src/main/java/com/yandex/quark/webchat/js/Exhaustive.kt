package com.yandex.quark.webchat.js

/** Turns a `when` statement into an expression, so the compiler checks that it covers every case. */
internal val <T> T.exhaustive: T
    get() = this
