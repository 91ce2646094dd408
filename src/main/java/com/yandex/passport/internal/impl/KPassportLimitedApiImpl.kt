package com.yandex.passport.internal.impl

/** The limited (no-UI) API the auto-login's dependencies hold; no file constructs it or reads a member. */
class KPassportLimitedApiImpl
