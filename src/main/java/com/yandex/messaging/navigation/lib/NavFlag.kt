/*
 * Lists five navigation flags as enum constants, from DEFAULT to CLEAR_TASK.
 */
package com.yandex.messaging.navigation.lib

enum class NavFlag {
    DEFAULT,

    SINGLE_TOP,

    CLEAR_TOP,

    REPLACE,

    CLEAR_TASK
}
