package unnamed

import com.yandex.messaging.backend.MessengerBackend
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Request

/** The user's image downloads: a call for the picture's URL to the backend (its stand-in, [MessengerBackend]). */
class ImagesApiImpl : ImagesApi {
    override fun newCall(url: HttpUrl, sessionState: SessionState): Call =
        MessengerBackend.newCall(Request.Builder().url(url).build())
}
