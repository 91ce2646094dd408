package com.yandex.passport.internal.ui.common.web

import android.net.Uri
import kotlinx.coroutines.Deferred

/**
 * The next step of a web case (a challenge page at [url]): its outcome arrives as [result] once the page ends.
 */
internal class WebCaseNext<T>(val url: Uri, val result: Deferred<T>)
