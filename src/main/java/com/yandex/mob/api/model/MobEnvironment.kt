/*
 * Lists two environments, each paired with a private lowercase string value.
 */
package com.yandex.mob.api.model

enum class MobEnvironment(private val value: String) {
    PROD("prod"),
    TESTING("testing")
}
