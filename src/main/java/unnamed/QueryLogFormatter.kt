package unnamed

import okhttp3.Request
import okhttp3.Response

/** One line for a query in the log: method, address, the answer's code and how long it took. */
class QueryLogFormatter {
    fun format(request: Request, response: Response, tookMs: Long): String =
        "${request.method} ${request.url} -> ${response.code} (${tookMs} ms)"
}
