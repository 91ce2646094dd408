/*
 * Installs a process-wide uncaught-exception handler that records crashes the SDK's instrument
 * utilities attribute to the SDK, then hands every crash to whichever handler was installed
 * before. enable() is the entry point: it first tries to upload stored crash reports, then
 * installs the handler, with the companion's instance field ensuring this happens once. Stored
 * report files are loaded, validated and sorted, then sent as a JSON array under "crash_reports".
 * The entries are cleared only after the server answers with success true.
 */
package unnamed

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONException

class CrashReportHandler private constructor(private val previousHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    /**
     * Saving runs before delegation, so the report is on disk before the previous handler sees the
     * crash and typically ends the process.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (InstrumentUtility.isSDKRelatedException(e)) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save()
        }

        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e)
        }
    }

    companion object {

        private var instance: CrashReportHandler? = null

        @Synchronized
        fun enable() {
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                uploadCrashReports()
            }
            if (instance != null) {
                return
            }
            // The current default handler is kept so that crashes still reach it after this
            // handler replaces it.
            val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReportHandler(currentHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun uploadCrashReports() {
            // When data processing is restricted, nothing is read or sent.
            if (Utility.isDataProcessingRestricted()) {
                return
            }
            val reportFiles = InstrumentUtility.listExceptionReportFiles()
            // Entries that are not valid are dropped, and the rest are sorted before only the first
            // five are sent.
            val instruments = reportFiles
                .map { InstrumentData.Builder.load(it) }
                .filter(InstrumentData::isValid)
                .sortedWith(InstrumentDateComparator)
            val report = JSONArray()

            // At most five reports are sent per upload.
            for (i in 0 until Math.min(instruments.size, 5)) {
                report.put(instruments[i])
            }

            InstrumentUtility.sendReports("crash_reports", report, object : GraphRequest.Callback {
                override fun onCompleted(response: GraphResponse) {
                    try {
                        // On a request error nothing is cleared, so the stored reports remain for
                        // the next upload.
                        if (response.error == null) {
                            val jSONObject = response.jsonObject
                            // A missing "success" key throws JSONException, which is caught, so
                            // nothing is acknowledged. On success, clear() runs on every filtered
                            // entry, including any beyond the first five.
                            if (jSONObject != null && jSONObject.getBoolean("success")) {
                                for (instrument in instruments) {
                                    instrument.clear()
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
