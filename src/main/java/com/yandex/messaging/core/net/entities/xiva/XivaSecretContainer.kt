package com.yandex.messaging.core.net.entities.xiva

/**
 * The backend's answer to `request_user` when the Xiva secret is asked for: the user the push
 * channel's token stands for, and the secret (signature and timestamp) that signs its connection.
 */
class XivaSecretContainer(
    @JvmField val user: User,
    @JvmField val secret: Secret,
) {
    class User(@JvmField val tokenUser: String)

    class Secret(@JvmField val sign: String, @JvmField val ts: Long)
}
