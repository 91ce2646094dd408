package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.data.network.ExperimentsRequest
import com.yandex.passport.internal.report.reporters.ClientReporterE
import org.json.JSONObject

/** Reads the backend's experiments reply into [ExperimentsData]; a reply that does not read is reported. */
internal class ExperimentsParser(private val reporter: ClientReporterE) {
    fun parse(result: ExperimentsRequest.Result): Result<ExperimentsData> =
        runCatching { ExperimentsData.from(JSONObject().put("flags", JSONObject(result.flags.toString()))) }
            .onFailure { reporter.reportParseError(it) }
}
