package com.yandex.passport.sloth.command

/**
 * The commands a web sign-in page sends that the SDK's binders answer.
 */
enum class SlothMethod {
    GetCustomEulaStrings,
    GetOtp,
    GetPhoneRegionCode,
    GetSms,
    DebugOnlyGetVerificationHashForSms,
    GetXTokenClientId,
    RequestLoginCredentials,
    RequestMagicLinkParams,
    RequestSavedExperiments,
    SaveLoginCredentials,
    WebAuthNAuth,
    WebAuthNRegister,
    WebAuthNAvailability,
    FinishWithItem,
    ItemClickCommand,
}
