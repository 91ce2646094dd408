package unnamed

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Retrofit's Response wrapper gives access to the status and raw body of non-2xx replies without
 * throwing.
 */
interface RenderApi {

    @Endpoint("render")
    suspend fun renderPage(
        @Body body: RequestBody
    ): Response<ResponseBody>
}
