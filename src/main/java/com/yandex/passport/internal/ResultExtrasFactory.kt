package com.yandex.passport.internal

import android.os.Bundle

/**
 * The extras of a failed screen's result: the error's message for the caller.
 */
class ResultExtrasFactory private constructor(private val errorInfo: String) {

    fun build(): Bundle = Bundle().apply { putString(KEY_ERROR_INFO, errorInfo) }

    companion object {
        const val KEY_ERROR_INFO = "passport-error-info"

        @JvmStatic
        fun create(errorInfo: String): ResultExtrasFactory = ResultExtrasFactory(errorInfo)
    }
}
