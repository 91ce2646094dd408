package com.yandex.messaging.profile

import com.yandex.messaging.MessengerEnvironment

/** The environment of the profile now in use, as the SDK-wide parts read it. */
class SdkComponentManager {
    @Volatile
    var environment: MessengerEnvironment? = null
        private set

    fun setEnvironment(environment: MessengerEnvironment) {
        this.environment = environment
    }
}
