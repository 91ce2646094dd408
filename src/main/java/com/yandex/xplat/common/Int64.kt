package com.yandex.xplat.common

/** The 64-bit integer of a value (what IdGenerator counts in). */
fun int64(value: Int): Long = value.toLong()
