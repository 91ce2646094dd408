/*
 * Retrofit interface that posts a raw request body to the render endpoint and returns the unparsed
 * response.
 */
package unnamed

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RenderApi {

    @POST("render")
    suspend fun renderPage(
        @Body body: RequestBody
    ): Response<ResponseBody>
}
