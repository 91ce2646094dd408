package com.yandex.passport.internal.report.reporters

/** Where the SDK dropped an account's master token, as the session report names it. */
enum class DropPlace(private val place: String) {
    AUTH_SDK_NATIVE("auth_sdk_native"),
    GET_CLIENT_TOKEN("get_client_token"),
    GET_CODE_BY_UID_PERFORMER("get_code_by_uid_performer"),
    LINKAGE_ACCOUNT_PERFORMER("linkage_account_performer"),
    ACCOUNT_REFRESH("account_refresh"),
    ;

    /** The place, and the app that asked when there is one. */
    fun description(callingPackageName: String? = null): String =
        if (callingPackageName == null) place else "$place ($callingPackageName)"
}
