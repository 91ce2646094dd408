package unnamed

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONArray
import org.json.JSONException

class CrashReportHandler private constructor(private val previousHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    /**
     * Only reportable throwables are recorded, but every throwable is passed on to the earlier
     * handler, so existing default behaviour still runs.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (CrashReportUtils.shouldReport(e)) {
            ExceptionRecorder.record(e)
            InstrumentData.a.b(e, InstrumentData.Type.CrashReport).g()
        }

        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e)
        }
    }

    companion object {

        private var instance: CrashReportHandler? = null

        /**
         * Uploads run on every call, even after the handler is installed. The handler is installed
         * once and chains the default handler found at that point.
         */
        @Synchronized
        fun enable() {
            if (SdkSettings.isReportUploadEnabled()) {
                uploadCrashReports()
            }
            if (instance != null) {
                return
            }
            val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReportHandler(currentHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun uploadCrashReports() {
            if (SdkUtils.isUploadBlocked()) {
                return
            }
            val reportFiles = CrashReportUtils.listReportFiles()
            // Entries rejected by f are dropped, and the rest are sorted before only the first
            // five are sent.
            val instruments = reportFiles
                .map { InstrumentData.a.d(it) }
                .filter(InstrumentData::f)
                .sortedWith(InstrumentDateComparator)
            val report = JSONArray()

            // At most five reports are sent per upload.
            for (i in 0 until Math.min(instruments.size, 5)) {
                report.put(instruments[i])
            }

            CrashReportUtils.sendReports("crash_reports", report, object : GraphRequest.b {
                override fun b(response: ApiResponse) {
                    try {
                        if (response.error == null) {
                            val jSONObject = response.jsonObject
                            // A missing "success" key throws JSONException, which is caught, so
                            // nothing is acknowledged. On success, a() runs on every filtered
                            // entry, including any beyond the first five.
                            if (jSONObject != null && jSONObject.getBoolean("success")) {
                                for (instrument in instruments) {
                                    instrument.a()
                                }
                            }
                        }
                    } catch (e: JSONException) {

                    }
                }
            })
        }

        private val TAG: String? = CrashReportHandler::class.java.canonicalName
    }
}
