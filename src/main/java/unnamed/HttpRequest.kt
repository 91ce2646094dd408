package unnamed

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.NetworkMethod
import com.yandex.xplat.common.RequestEncodingKind

/** One backend call: method, path under the service's base URL, params, extra query and headers. */
interface HttpRequest {
    fun method(): NetworkMethod
    fun targetPath(): String
    fun params(): MapJsonItem
    fun urlExtra(): MapJsonItem
    fun headersExtra(): MapJsonItem
    fun encoding(): RequestEncodingKind
}

/** A request given by its parts, as the interceptors rebuild it. */
open class RequestData(
    private val method: NetworkMethod,
    private val targetPath: String,
    private val params: MapJsonItem,
    private val urlExtra: MapJsonItem,
    private val headersExtra: MapJsonItem,
    private val encoding: RequestEncodingKind,
) : HttpRequest {
    override fun method() = method
    override fun targetPath() = targetPath
    override fun params() = params
    override fun urlExtra() = urlExtra
    override fun headersExtra() = headersExtra
    override fun encoding() = encoding
}

/** The base of the SDK's requests: a JSON POST unless a request says otherwise. */
abstract class BaseRequest : HttpRequest {
    override fun method(): NetworkMethod = NetworkMethod.post
    override fun params(): MapJsonItem = MapJsonItem()
    override fun urlExtra(): MapJsonItem = MapJsonItem()
    override fun headersExtra(): MapJsonItem = MapJsonItem()
    override fun encoding(): RequestEncodingKind = RequestEncodingKind.json
}

/** Sends a request and answers the JSON reply. */
interface HttpNetwork {
    fun execute(request: HttpRequest): Promise<JsonItem>
}

/** Milliseconds to wait before the next poll. */
interface IntervalProvider {
    fun intervalFor(count: Int): Long
}

/** Stops a polling loop once cancelled. */
open class CancellationToken {
    @Volatile
    private var cancelled = false
    fun cancel() {
        cancelled = true
    }
    fun isCancelled(): Boolean = cancelled
}

/** Hands back the JSON reply as it came, with no typed decoding. */
fun resultValue(item: JsonItem): FileResult<JsonItem> = FileResult(item, null)

object UrlValidator {
    /** The URL when it is an http(s) URL with a host, else null. */
    fun validate(url: String?): String? {
        if (url == null) return null
        val uri = runCatching { java.net.URI(url) }.getOrNull() ?: return null
        return if ((uri.scheme == "https" || uri.scheme == "http") && !uri.host.isNullOrEmpty()) url else null
    }
}
