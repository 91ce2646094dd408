package com.yandex.passport.internal.ui.common.web

import kotlinx.coroutines.Deferred

/**
 * The next step of a web case (a challenge page): its outcome arrives as [result] once the page ends.
 */
internal class WebCaseNext<T>(val result: Deferred<T>)
