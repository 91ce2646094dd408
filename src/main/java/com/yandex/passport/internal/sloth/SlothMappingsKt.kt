/*
 * Converts values between the host app's account, environment, theme, login-action and cookie
 * types and their counterparts in the sign-in engine, in both directions. The enum mappings are
 * whens used as expressions, so a constant added to a source enum stops compilation until a branch
 * is added here. Environment conversions go through a numeric id, and the account conversions are
 * plain casts.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportLoginOptions
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.account.CommonAccount
import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.WebAmProperties
import com.yandex.passport.internal.ui.domik.webam.WebAmRegistrationType
import com.yandex.passport.sloth.SlothHostException
import com.yandex.passport.sloth.SlothLoginResult
import com.yandex.passport.sloth.command.data.SlothAccountType
import com.yandex.passport.sloth.data.SlothCookie
import com.yandex.passport.sloth.data.SlothLoginAction
import com.yandex.passport.sloth.data.SlothRegistrationType
import com.yandex.passport.sloth.data.SlothTheme
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet

/**
 * Rebuilds the app's Uid by converting the environment through its id and keeping the numeric
 * value unchanged.
 */
internal fun AccountUid.toUid() = Uid(environment.toEnvironment(), value)

/** The account's uid as the web engine knows it (the delete-forever page's scenario). */
internal fun Uid.toAccountUid(): AccountUid = com.yandex.passport.sloth.data.ParcelCodec.EnvironmentUid(environment.toCommonEnvironment(), value)

/**
 * One branch per PassportAccountType, each mapped to the SlothAccountType constant with the same
 * name.
 */
internal fun PassportAccountType.toSlothAccountType() = when (this) {
    PassportAccountType.PORTAL -> SlothAccountType.PORTAL
    PassportAccountType.LITE -> SlothAccountType.LITE
    PassportAccountType.SOCIAL -> SlothAccountType.SOCIAL
    PassportAccountType.PDD -> SlothAccountType.PDD
    PassportAccountType.PHONISH -> SlothAccountType.PHONISH
    PassportAccountType.MAILISH -> SlothAccountType.MAILISH
    PassportAccountType.MUSIC_PHONISH -> SlothAccountType.MUSIC_PHONISH
    PassportAccountType.CHILDISH -> SlothAccountType.CHILDISH
}

/**
 * LIGHT_CUSTOM collapses into LIGHT, so the engine cannot distinguish the custom light theme and
 * the mapping is not one to one.
 */
internal fun PassportTheme.toSlothTheme() = when (this) {
    PassportTheme.LIGHT, PassportTheme.LIGHT_CUSTOM -> SlothTheme.LIGHT
    PassportTheme.DARK -> SlothTheme.DARK
    PassportTheme.FOLLOW_SYSTEM -> SlothTheme.FOLLOW_SYSTEM
}

/**
 * Only the environment, value and url come from the engine's cookie; the second and third
 * constructor arguments are passed as null.
 */
internal fun SlothCookie.toCookie(): Cookie = Cookie(
    environment.toEnvironment(),
    null,
    null,
    value,
    url
)

/**
 * Runs the opposite way from the account-type and theme mappings, turning the engine's login
 * action into the public PassportLoginAction.
 */
internal fun SlothLoginAction.toPassportLoginAction() = when (this) {
    SlothLoginAction.EMPTY -> PassportLoginAction.EMPTY
    SlothLoginAction.PASSWORD -> PassportLoginAction.PASSWORD
    SlothLoginAction.REGISTRATION -> PassportLoginAction.REGISTRATION
    SlothLoginAction.MAGIC_LINK -> PassportLoginAction.MAGIC_LINK
    SlothLoginAction.SMS -> PassportLoginAction.SMS
    SlothLoginAction.LOGIN_RESTORE -> PassportLoginAction.LOGIN_RESTORE
    SlothLoginAction.REG_NEO_PHONISH -> PassportLoginAction.REG_NEO_PHONISH
}

/**
 * Works together with toCommonEnvironment below, which builds the CommonEnvironment from
 * Environment.integer; both directions rely on that number identifying the environment.
 */
internal fun CommonEnvironment.toEnvironment(): Environment = Environment.from(id)

internal fun Environment.toCommonEnvironment() = CommonEnvironment.create(integer)

/**
 * Used by SlothDependenciesFactory to turn the webAmRegistrationType flag into the engine's
 * registration type, with each case mapped to the constant of the same name.
 */
internal fun WebAmRegistrationType.toSlothRegistrationType() = when (this) {
    WebAmRegistrationType.Portal -> SlothRegistrationType.Portal
    WebAmRegistrationType.Neophonish -> SlothRegistrationType.Neophonish
    WebAmRegistrationType.Doregish -> SlothRegistrationType.Doregish
    WebAmRegistrationType.Nothing -> SlothRegistrationType.Nothing
}

/**
 * Unchecked cast: any CommonAccount that is not a MasterAccount throws ClassCastException here.
 */
internal fun CommonAccount.toMasterAccount() = this as MasterAccount

/**
 * Reads passportAccount from the cast account, so it throws for exactly the same inputs as
 * toMasterAccount.
 */
internal fun CommonAccount.toPassportAccountImpl(): PassportAccountImpl = toMasterAccount().passportAccount
