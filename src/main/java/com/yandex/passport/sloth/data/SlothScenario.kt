/*
 * Describes which web flow to start and the data that flow needs, as one immutable data class per
 * flow. Each subclass passes its own fixed SlothMode to the base constructor, so a scenario's mode
 * always matches its type. Flows that carry login properties extend PropertiesScenario. Flows that
 * carry a theme also implement ThemedScenario.
 */
package com.yandex.passport.sloth.data

import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.dependencies.SlothLoginProperties

/**
 * The mode is set only by the subclass constructors below, so it cannot disagree with the concrete
 * scenario type.
 */
sealed class SlothScenario(
    val mode: SlothMode
) {
    /**
     * Lets code read login properties from any of these flows through one abstract member, without
     * checking the concrete subtype.
     */
    sealed class PropertiesScenario(mode: SlothMode) : SlothScenario(mode) {
        abstract val properties: SlothLoginProperties
    }

    /**
     * Unlike Relogin, Phonish and Turbo, canGoBack has no default here, so every caller must
     * choose it.
     */
    data class Login(
        val loginHint: String?,
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean
    ) : PropertiesScenario(SlothMode.Login)

    /**
     * The account uid is required while the login may be null, and editable defaults to false.
     */
    data class Relogin(
        val login: String?,
        val uid: AccountUid,
        val editable: Boolean = false,
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean = true
    ) : PropertiesScenario(SlothMode.Relogin)

    data class Phonish(
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean = true
    ) : PropertiesScenario(SlothMode.Phonish)

    /**
     * The contact and name fields are all nullable, and canGoBack defaults to false, unlike the
     * other property flows that give it a default.
     */
    data class Turbo(
        val phoneNumber: String?,
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean = false
    ) : PropertiesScenario(SlothMode.Turbo)

    data class Registration(
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean
    ) : PropertiesScenario(SlothMode.Registration)

    /**
     * Ties the flow to an existing account and a location id; phoneNumber defaults to null.
     */
    data class PhoneConfirm(
        val uid: AccountUid,
        val locationId: Long,
        val phoneNumber: String? = null,
        val editable: Boolean = false,
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean = true
    ) : PropertiesScenario(SlothMode.PhoneConfirm)

    /**
     * Holds login properties as a plain field rather than through PropertiesScenario, so an "is
     * PropertiesScenario" check does not match this flow.
     */
    data class AuthSdk(
        val clientId: String,
        val responseType: String,
        val properties: SlothLoginProperties,
        val forceConfirm: Boolean,
        val selectedUid: AccountUid,
        val callerAppId: String?,
        val state: String
    ) : SlothScenario(SlothMode.AuthSdk)

    data class Bear(
        val url: UrlUtils,
        val uid: AccountUid,
        override val theme: SlothTheme
    ) : SlothScenario(SlothMode.Bear), ThemedScenario

    data class AuthQr(
        val url: UrlUtils,
        val uid: AccountUid,
        override val theme: SlothTheme
    ) : SlothScenario(SlothMode.AuthQr), ThemedScenario

    data class AuthQrWithoutQr(
        val url: UrlUtils,
        val uid: AccountUid
    ) : SlothScenario(SlothMode.AuthQrWithoutQr)

    /**
     * The only scenario here whose uid may be null.
     */
    data class AuthQrWithoutQrSlider(
        val uid: AccountUid?,
        val browserName: String
    ) : SlothScenario(SlothMode.AuthQrWithoutQrSlider)

    data class AccountUpgrade(
        val url: UrlUtils,
        val uid: AccountUid,
        override val theme: SlothTheme,
        val isForce: Boolean = false
    ) : SlothScenario(SlothMode.Upgrade), ThemedScenario

    data class WebUrlPush(
        val url: UrlUtils,
        val uid: AccountUid,
        override val theme: SlothTheme,
        val pushType: PushType
    ) : SlothScenario(SlothMode.WebUrlPush), ThemedScenario

    data class PayUrl(
        val url: UrlUtils,
        val uid: AccountUid,
        val paySessionId: String
    ) : SlothScenario(SlothMode.PayUrl)

    data class AccountDeleteForever(
        val uid: AccountUid,
        override val theme: SlothTheme
    ) : SlothScenario(SlothMode.AccountDeleteForever), ThemedScenario

    data class ManagingPlusDevices(
        val uid: AccountUid,
        override val theme: SlothTheme
    ) : SlothScenario(SlothMode.ManagingPlusDevices), ThemedScenario

    /**
     * Has no account uid; customWebParams carries extra string key-value pairs for this flow.
     */
    data class UserMenu(
        override val theme: SlothTheme,
        val customWebParams: Map<String, String>
    ) : SlothScenario(SlothMode.UserMenu), ThemedScenario
}
