package unnamed

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * One download of the sticker pack: the request starts at once, and a successful answer's body goes
 * to [onResult] (on the client's thread). A failed or cancelled download calls nothing.
 */
class StickerPackCall(
    client: OkHttpClient,
    request: Request,
    private val onResult: (String) -> Unit,
) : Cancelable {

    private val call: Call = client.newCall(request)

    init {
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = Unit

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = it.body?.string()
                    if (it.isSuccessful && body != null && !call.isCanceled()) onResult(body)
                }
            }
        })
    }

    override fun cancel() = call.cancel()
}
