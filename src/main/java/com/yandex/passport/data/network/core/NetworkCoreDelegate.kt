package com.yandex.passport.data.network.core

/**
 * What the data layer's network core asks of the SDK around its requests.
 */
interface NetworkCoreDelegate
