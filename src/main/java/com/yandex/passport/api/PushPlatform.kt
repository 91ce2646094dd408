package com.yandex.passport.api

/**
 * Chooses which push provider the host app has integrated.
 */
enum class PushPlatform {

    /**
     * Select this platform if you have Google Firebase.
     */
    FCM,

    /**
     * Select this platform if you have Huawei Mobile Services (HMS).
     */
    HMS,

    /**
     * Select this platform if you have RuStore.
     */
    RuStore,
}
