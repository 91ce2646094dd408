package com.yandex.passport.api.limited

/**
 * The limited API's intent factory: the SDK's `LimitedIntentFactoryImpl` is one, over the full
 * intent factory. No caller in the tree calls a member through this type.
 */
interface LimitedIntentFactory
