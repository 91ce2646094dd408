package unnamed

import com.yandex.xplat.common.RequestEncodingKind
import okhttp3.RequestBody

/**
 * A request's params as RequestBodyFactory lays them out: those that go in the URL's query (a method
 * without a body) and the body (null when there is none).
 */
class RequestContent(val queryParams: Map<String, Any?>, val body: RequestBody?)

/** How a request's params are encoded (RequestBodyFactory picks the body builder by its kind). */
class RequestEncoding(val kind: RequestEncodingKind)

/**
 * A plain value as a form field's text: strings, numbers and booleans as written; null, and values a
 * form field cannot carry (maps, lists), give null.
 */
fun Any?.anyToString(): String? = when (this) {
    is String -> this
    is Number, is Boolean -> toString()
    else -> null
}
