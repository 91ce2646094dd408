/*
 * Two-valued availability state, with no fields or behaviour beyond its constants.
 */
package com.yandex.mob.network

enum class MobPing {
    Available,
    Unavailable
}
