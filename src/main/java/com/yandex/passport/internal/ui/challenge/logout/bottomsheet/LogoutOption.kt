package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

/** The compose sheet's logout choice: this app only, or every app. */
enum class LogoutOption { ThisApp, AllAps }
