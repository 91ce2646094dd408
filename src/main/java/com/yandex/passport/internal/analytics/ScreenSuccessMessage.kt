package com.yandex.passport.internal.analytics

/**
 * What a sign-in screen finished with; the flow's reporter sends it as the screen-success event's
 * `message`.
 */
interface ScreenSuccessMessage
