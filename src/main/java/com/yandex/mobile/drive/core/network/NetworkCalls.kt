package com.yandex.mobile.drive.core.network

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.ConnectionConfig

/** One client for the drive requests. */
private val driveClient: OkHttpClient by lazy { OkHttpClient() }

fun HttpUrl.toRequest(): Request = Request.Builder().url(this).build()

/**
 * Sends the request with the connection's headers on the IO dispatcher and parses the response;
 * a request that reaches no server answers [Result.Failure.Offline].
 */
suspend fun <T> Request.fetchResponse(
    config: ConnectionConfig,
    parser: Response.() -> Result<T>,
): Result<T> = withContext(Dispatchers.IO) {
    val request = newBuilder().headers(config.headers).build()
    val response = try {
        driveClient.newCall(request).execute()
    } catch (e: IOException) {
        return@withContext Result.Failure.Offline
    }
    response.use { it.parser() }
}
