/*
 * Callbacks for page load start, load finish, load errors and HTTP error codes.
 */
package unnamed

interface WebViewCallback {
    fun onLoadStarted(url: String)
    fun onLoadFinished(url: String)
    fun onLoadError(error: String)
    fun onHttpError(url: String, httpCode: Int)
}
