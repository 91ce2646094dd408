package com.yandex.quark.analytics.profile

/** A user profile attribute reported to analytics. */
interface ProfileAttribute
