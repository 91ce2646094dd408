/*
 * Holds what a cloud message handler is built with: a logger, a KeyManagerHolder kept as the push
 * decrypter, a coroutine scope factory, the profile holder and a Moshi instance.
 */
package com.yandex.messaging.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.yandex.messaging.internal.entities.JsonString
import com.yandex.messaging.profile.ProfileHolder
import unnamed.CloudMessageLogger
import unnamed.CoroutineScopeFactory
import unnamed.KeyManagerHolder

class CloudMessageHandler(private val cloudMessageLogger: CloudMessageLogger,
                          private val pushDecrypter: KeyManagerHolder,
                          private val coroutineScopes: CoroutineScopeFactory,
                          private val profileHolder: ProfileHolder,
                          private val moshi: Moshi) {

    companion object

    /**
     * Moshi generates the adapter for this class, and the JSON key "messenger" fills the field
     * with the JsonString qualifier applied.
     */
    @JsonClass(generateAdapter = true)
    class DecryptedPushData(
        @JsonString
        @Json(name = "messenger") val messenger: String
    )
}
