package unnamed

/**
 * Lets a caller rewrite an HTTP request asynchronously and returns, as a Promise, the request to
 * use.
 */
interface RequestInterceptor {
    fun intercept(originalRequest: HttpRequest): Promise<HttpRequest>
}
