package com.yandex.passport.internal.network

import com.yandex.passport.data.network.core.NetworkCoreDelegate

/** The SDK's side of the data layer's network core. */
class NetworkCoreDelegateImpl : NetworkCoreDelegate
