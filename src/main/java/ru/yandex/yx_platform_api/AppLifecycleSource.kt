/*
 * Names the two lifecycle sources that resolveLifecycleSource chooses between, based on the stored
 * flag.
 */
package ru.yandex.yx_platform_api

enum class AppLifecycleSource {
    Activity,
    Engine
}
