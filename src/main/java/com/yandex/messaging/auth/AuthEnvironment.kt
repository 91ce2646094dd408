package com.yandex.messaging.auth

/** The passport installation an account lives in. */
enum class AuthEnvironment {
    Production,
    TeamProduction,
    Testing,
    TeamTesting,
    Rc,
    ;

    /** The team installations' accounts are logged out at once, without the logout sheet. */
    fun supportsSilentLogout(): Boolean = this == TeamProduction || this == TeamTesting
}
