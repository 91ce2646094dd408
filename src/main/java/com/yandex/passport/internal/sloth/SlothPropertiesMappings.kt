/*
 * Converts between the SDK's sign-in types and the sloth web layer's types: web properties into
 * common web properties, a host exception into a failed login outcome, a sloth login result into a
 * successful one, and login properties into sloth login properties. Each function is a plain
 * mapping that leaves field-level conversions to other to-mappers. A null web properties receiver
 * still yields common web properties, with null source, filter and hideLeftButton beside the given
 * bundle-cache choice.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.PassportLoginOptions
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.WebAmProperties
import com.yandex.passport.sloth.SlothHostException
import com.yandex.passport.sloth.SlothLoginResult
import com.yandex.passport.sloth.command.data.SlothAccountType
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet

// The four sloth mappings of SlothMappingsKt.kt that read fields no class in the tree declares
// (login properties' origin/flowProperties/source/additionalActionRequest, the web properties'
// source/filter/hideLeftButton, PassportLoginOptions.Success/Failure, the host exception's payload);
// moved here so that the rest of that file builds. This file stays out of the build.

internal fun WebAmProperties?.toCommonWebProperties(useBundleCache: Boolean) =
    CommonWebProperties.create(
        this?.source,
        this?.filter,
        this?.hideLeftButton,
        useBundleCache
    )

/**
 * The exception's error payload is carried into the host-processed exception of the failure.
 */
internal fun SlothHostException.toHostProcessedResult(): PassportLoginOptions =
    PassportLoginOptions.Failure(PassportHostProcessedException.create(errorPayload))

/**
 * The additional action response is wrapped only when the result has one; otherwise the success
 * carries null.
 */
internal fun SlothLoginResult.toPassportResult(): PassportLoginOptions = PassportLoginOptions.Success(
    uid.toUid(),
    account.toPassportAccountImpl(),
    loginAction.toPassportLoginAction(),
    additionalActionResponse?.let { AdditionalActionResponse(it) }
)

/**
 * A missing origin is sent as the text "null", not as a null value; hasCallback is true only when
 * the properties hold a callback.
 */
internal fun toSlothLoginProperties(properties: PassportProperties, loginProperties: LoginProperties) =
    SlothLoginProperties(
        origin = loginProperties.origin ?: "null",
        isAuthSdkFlow = loginProperties.flowProperties.isAuthSdkFlow,
        isLoginFlow = loginProperties.flowProperties.isLoginFlow,
        hasCallback = properties.callback != null,
        source = loginProperties.source,
        theme = loginProperties.theme.toSlothTheme(),
        slothAccountTypes = EnumSet.noneOf(SlothAccountType::class.java).apply {
            // The set starts empty, so an empty account-type filter gives an empty set, and types
            // that map to the same sloth type appear once.
            addAll(loginProperties.filter.accountTypes.map { it.toSlothAccountType() })
        },
        isSocialAuthorizationEnabled = loginProperties.isSocialAuthorizationEnabled,
        additionalActionRequest = loginProperties.additionalActionRequest
    )
