// Stand-ins for the Facebook Android SDK's crash instrumentation helpers (com.facebook.internal.instrument,
// not served; plain analytics stand-ins): no exception counts as the SDK's, no report file is kept, and
// nothing is analysed or sent.
package com.facebook.internal.instrument

import com.facebook.GraphRequest
import java.io.File
import org.json.JSONArray

object InstrumentUtility {
    @JvmStatic
    fun isSDKRelatedException(e: Throwable?): Boolean = false

    @JvmStatic
    fun listExceptionReportFiles(): Array<File> = emptyArray()

    @JvmStatic
    fun sendReports(key: String?, reports: JSONArray, callback: GraphRequest.Callback?) {}
}

object ExceptionAnalyzer {
    @JvmStatic
    fun execute(e: Throwable?) {}
}
