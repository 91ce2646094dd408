/*
 * Lists the four theme choices, one of which follows the system setting.
 */
package com.yandex.messaging.auth

enum class AuthTheme {
    Light, Dark, LightCustom, FollowSystem
}
