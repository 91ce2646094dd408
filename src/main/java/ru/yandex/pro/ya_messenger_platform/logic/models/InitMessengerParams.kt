/*
 * Builds the messenger start-up settings from a JSON object with a shared "common_params" block
 * and an "android_params" block, and holds them as a serializable value with field-wise equality.
 * parse is the entry point: it takes both blocks and hands them to fromJson, which reads the host
 * fields, locale, optional passport and cloud-token objects, theme and translator language list. A
 * missing required key, or an unknown environment or theme string, makes parsing throw instead of
 * returning partial settings.
 */
package ru.yandex.pro.ya_messenger_platform.logic.models

import com.yandex.messaging.MessengerEnvironment
import java.io.Serializable
import org.json.JSONObject
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.EnvironmentFor
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.UndefinedEnvironmentException
import unnamed.HostInfo

class InitMessengerParams(
    val hostInfo: HostInfo,
    val locale: String,
    val passportParams: PassportParams?,
    val cloudToken: CloudToken?,
    val theme: Theme?,
    val translatorUnsupportedLanguages: List<String>,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitMessengerParams) return false
        if (hostInfo != other.hostInfo) return false
        if (locale != other.locale) return false
        if (passportParams != other.passportParams) return false
        if (cloudToken != other.cloudToken) return false
        if (theme != other.theme) return false
        if (translatorUnsupportedLanguages != other.translatorUnsupportedLanguages) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hostInfo.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + (passportParams?.hashCode() ?: 0)
        result = 31 * result + (cloudToken?.hashCode() ?: 0)
        result = 31 * result + (theme?.hashCode() ?: 0)
        result = 31 * result + translatorUnsupportedLanguages.hashCode()
        return result
    }

    override fun toString(): String {
        return "InitMessengerParams(hostInfo=$hostInfo, locale=$locale, passportParams=$passportParams, cloudToken=$cloudToken, theme=$theme, translatorUnsupportedLanguages=$translatorUnsupportedLanguages)"
    }

    companion object {

        /**
         * Host info draws on both blocks: only is_logging_enabled comes from the platform block,
         * and the rest comes from the common one.
         */
        private fun fromJson(commonJson: JSONObject, platformSpecificJson: JSONObject): InitMessengerParams = InitMessengerParams(
            hostInfo = run {
                val workspaceId = commonJson.getString("workspace_id")
                // A missing or empty xiva_app_name becomes null rather than an empty name.
                val appName = commonJson.optString("xiva_app_name").ifEmpty { null }
                // The match is exact and case-sensitive, so "Production" throws
                // UndefinedEnvironmentException just as an unknown value does.
                val environment = when (val rawEnv = commonJson.getString("env")) {
                    "testing" -> MessengerEnvironment.TESTING
                    "alpha" -> MessengerEnvironment.ALPHA
                    "production" -> MessengerEnvironment.PRODUCTION
                    else -> throw UndefinedEnvironmentException(rawEnv, EnvironmentFor.InitMessengerParams)
                }
                val isLoggingEnabled = platformSpecificJson.getBoolean("is_logging_enabled")
                HostInfo(workspaceId, appName, environment, isLoggingEnabled)
            },
            locale = commonJson.getString("locale"),
            passportParams = commonJson.optJSONObject("passport_params")?.let { PassportParams(it) },
            cloudToken = commonJson.optJSONObject("cloud_token")?.let { CloudToken(it) },
            theme = Theme.parse(commonJson.optString("theme")),
            translatorUnsupportedLanguages = run {
                // This array is required even though it may be empty; the list keeps the array's
                // order.
                val jsonArray = commonJson.getJSONArray("translator_unsupported_languages")
                buildList {
                    for (i in 0 until jsonArray.length()) {
                        add(jsonArray.getString(i))
                    }
                }
            },
        )

        fun parse(json: JSONObject): InitMessengerParams {
            // Both blocks are required, and getJSONObject throws before any field is read if
            // either one is missing.
            val commonParams = json.getJSONObject("common_params")
            val androidParams = json.getJSONObject("android_params")
            return InitMessengerParams.fromJson(commonParams, androidParams)
        }
    }
}
