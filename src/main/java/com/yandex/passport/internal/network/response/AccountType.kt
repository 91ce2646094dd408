package com.yandex.passport.internal.network.response

/**
 * The kind of account the backend's social answer names; a track keeps it by constant name.
 * No file of the first commit names a constant, so none is listed.
 */
enum class AccountType
