package com.yandex.xplat.common

/** The 64-bit integer of a value (what IdGenerator counts in). */
fun int64(value: Int): Long = value.toLong()

/** The 64-bit integer of a clock reading (YSDate.now()), its fraction dropped. */
fun int64(value: Double): Long = value.toLong()
