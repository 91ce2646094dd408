package com.yandex.quark.utils

/** Supplies a value when asked, e.g. the current activity. */
typealias Provider<T> = () -> T
