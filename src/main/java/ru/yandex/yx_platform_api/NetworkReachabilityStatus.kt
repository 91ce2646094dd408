/*
 * Two-state network reachability value, with no intermediate or unknown state.
 */
package ru.yandex.yx_platform_api

enum class NetworkReachabilityStatus {
    REACHABLE,
    UNREACHABLE
}
