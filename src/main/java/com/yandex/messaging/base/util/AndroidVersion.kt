package com.yandex.messaging.base.util

/**
 * Android versions the messenger checks for, by API level (AndroidVersionResolver): FUTURE stands for
 * any level above the known ones, UNKNOWN for a level that is not listed below them.
 */
enum class AndroidVersion(val api: Int) {
    ANDROID_6(23),
    FUTURE(Int.MAX_VALUE),
    UNKNOWN(-1),
}
