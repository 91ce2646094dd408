package com.yandex.passport.api.internal

/** The SDK's internal API the auto-login's dependencies hold; no file gives it a member. */
interface InternalPassportApi
