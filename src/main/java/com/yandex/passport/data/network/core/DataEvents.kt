/*
 * Four named event constants with no fields or behavior.
 */
package com.yandex.passport.data.network.core

enum class DataEvents {
    DeviceAuthorizationCommit,
    DeviceAuthorizationSubmit,
    SendAuthToTrack,
    GetDeviceCode
}
