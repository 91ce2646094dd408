package com.yandex.passport.internal.ui.bouncer.model

/** Where the sign-in stands with the backend's challenge (an extra check of the account). */
internal enum class ChallengeState { UNKNOWN, REQUIRED, PASSED, DENIED, NOT_NEEDED }
