package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.internal.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Asks the backend of an environment for the experiments of this device and keeps them in
 * [holder]. Each fetch's result (the values, or why they could not be had) is also sent to the
 * collectors of [fetch].
 */
class ExperimentsFetcher(
    private val holder: ExperimentsHolder,
    private val backendUrl: (Environment) -> String,
    private val okHttpClient: OkHttpClient = OkHttpClient(),
) {
    private val results = MutableSharedFlow<Result<ExperimentsData>>(replay = 1)

    fun fetch(): Flow<Result<ExperimentsData>> = results.asSharedFlow()

    suspend fun fetch(environment: Environment): Result<ExperimentsData> {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url(backendUrl(environment).trimEnd('/') + "/1/experiments/").get().build()
                okHttpClient.newCall(request).execute().use { response ->
                    val body = response.body?.string().orEmpty()
                    if (!response.isSuccessful) throw java.io.IOException("experiments: http ${response.code}")
                    ExperimentsData.from(JSONObject(body))
                }
            }
        }
        result.onSuccess { holder.replace(it) }
        results.emit(result)
        return result
    }
}
