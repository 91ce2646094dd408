package com.yandex.quark.alice.scenario

import com.yandex.quark.utils.Result

/** Gets the outcome of a directive carried out on the device; a failure carries its text. */
fun interface ResponseCallback {
    fun onFinish(result: Result<Unit, String?>)
}
