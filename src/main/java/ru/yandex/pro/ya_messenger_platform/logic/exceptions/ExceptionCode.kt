/*
 * Error codes whose snake_case strings are reported through
 * MessengerException.exceptionCodeString, and each exception subclass fixes one code.
 */
package ru.yandex.pro.ya_messenger_platform.logic.exceptions

/**
 * Callers see the string, not the enum name, so renaming a constant leaves reported codes
 * unchanged.
 */
internal enum class ExceptionCode(val string: String) {
    CoroutineAlreadyStared("coroutine_already_started"),
    NotInitialized("not_initialized"),
    UndefinedLocale("undefined_locale"),
    UndefinedEnvironment("undefined_environment"),
    UndefinedTokenType("undefined_token_type"),
    UndefinedChatType("undefined_chat_type"),
    UndefinedTheme("undefined_theme"),
    NoActivityFound("no_activity"),
    IncorrectActivityTypeException("incorrect_activity_type"),
    Internal("internal"),
}
