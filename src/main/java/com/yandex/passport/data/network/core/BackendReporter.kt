/*
 * Declares the reporting hook backend requests use for raw request outcomes and for
 * result-plus-data-event pairs.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.common.network.RequestCallback

/**
 * Reports request results and data events.
 */
interface BackendReporter {


    fun <T : Any, E : ErrorData> reportResult(result: RequestCallback<T, E>)

    fun <R> reportEvents(result: Result<R>, dataEvents: DataEvents)

}
