package com.yandex.passport.api

/**
 * Whether the account list marks Plus accounts (RoundaboutAccountProcessing's `hasPlus`: the avatar's ring).
 */
data class PassportPlusProperties(val isEnabled: Boolean = true)
