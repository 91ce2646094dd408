/*
 * Gives the kotlinx.serialization shapes of the page commands' data, one class for each command's
 * JSON payload.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

// The data of the page's commands, as the performers read it.

@Serializable
data class ReadyData(val status: String)

@Serializable
data class DeviceUnbindedData(val deviceId: String)

/**
 * A property without a default, such as url, must be present or decoding fails; context may be
 * left out.
 */
@Serializable
data class FinishWithUrlData(val url: String, val context: String? = null)

/**
 * inApp is false when the payload leaves it out.
 */
@Serializable
data class OpenExternalUrlData(val url: String, val context: String? = null, val inApp: Boolean = false)

/**
 * samlSsoUrl decodes to null when it is absent, so its reader has to handle null.
 */
@Serializable
data class SamlSsoAuthCommandData(val samlSsoUrl: String? = null)

@Serializable
data class SocialAuthCommandData(val url: String? = null)

@Serializable
data class StorePhoneNumberCommandData(val phoneNumber: String)

@Serializable
data class ClientIdCommandData(val environmentId: Int)

@Serializable
data class ItemCommandData(val item: String, val params: String? = null)

/**
 * A missing list decodes to null, which differs from an empty list.
 */
@Serializable
data class GetCustomEulaStringsData(val requiredKeys: List<String>? = null)

@Serializable
data class LoginCredentialsData(val login: String, val password: String)

@Serializable
data class WebAuthNData(val options: String)
