package unnamed

import okhttp3.Call
import okhttp3.HttpUrl

/** The user's image downloads: a call for a picture's URL, authorized with a ready session. */
interface ImagesApi {
    fun newCall(url: HttpUrl, sessionState: SessionState): Call
}
