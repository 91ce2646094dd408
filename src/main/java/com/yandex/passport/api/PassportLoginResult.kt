/*
 * Turns an activity result code and its data Intent into one of four login outcomes.
 */
package com.yandex.passport.api

import android.app.Activity
import android.content.Intent

sealed interface PassportLoginResult {

    object Cancelled : PassportLoginResult

    data class FailedWithException(val throwable: Throwable) : PassportLoginResult

    object Unknown : PassportLoginResult

    object Success : PassportLoginResult

    companion object {

        /**
         * RESULT_OK (-1) gives Success, 4 and RESULT_CANCELED (0) give Cancelled, 13 gives
         * FailedWithException, and any other code gives Unknown.
         */
        fun fromResult(resultCode: Int, data: Intent?): PassportLoginResult {
            return when (resultCode) {
                Activity.RESULT_OK -> Success
                4 -> Cancelled
                Activity.RESULT_CANCELED -> Cancelled
                13 -> {
                    // If data or its extras are null, or the "exception" value is not a Throwable,
                    // an IllegalArgumentException takes its place, so FailedWithException always
                    // carries a throwable.
                    val throwable = data?.extras
                        ?.getSerializable("exception") as? Throwable
                        ?: IllegalArgumentException("Throwable is missing in data")
                    FailedWithException(throwable)
                }
                else -> Unknown
            }
        }
    }

}
