package com.yandex.messaging.auth

/** The passport installation an account lives in. */
enum class AuthEnvironment {
    Production,
    TeamProduction,
    Testing,
    TeamTesting,
    Rc,
}
