package unnamed

/**
 * Authentication scheme applied to outgoing API requests.
 */
public sealed class AuthScheme {

    /**
     * Applies the scheme to the request URL builder.
     */
    public abstract fun applyToUrl(url: okhttp3.HttpUrl.Builder)

    /**
     * Applies the scheme to the request builder.
     */
    public abstract fun applyToRequest(request: okhttp3.Request.Builder)

    /**
     * Passes the user as a query parameter and the token in the Authorization header.
     */
    public data class OAuth(
        private val user: String,
        private val token: String
    ) : AuthScheme() {
        override fun applyToUrl(url: okhttp3.HttpUrl.Builder) {
            url.addQueryParameter("user", user)
        }

        override fun applyToRequest(request: okhttp3.Request.Builder) {
            request.addHeader("Authorization", "OAuth $token")
        }
    }

    /**
     * Token-less authentication scheme.
     *
     * User, signature and timestamp are passed as query parameters.
     *
     * @property sign Request signature
     * @property ts Signature timestamp
     */
    public data class Secret(
        val user: String,
        val sign: String,
        val ts: Long
    ) : AuthScheme() {
        /**
         * All three values go on the URL, and ts is written in decimal.
         */
        override fun applyToUrl(url: okhttp3.HttpUrl.Builder) {
            url.addQueryParameter("user", user)
            url.addQueryParameter("sign", sign)
            url.addQueryParameter("ts", ts.toString())
        }

        /**
         * Intentionally empty: this scheme sends no header, because everything goes through
         * applyToUrl.
         */
        override fun applyToRequest(request: okhttp3.Request.Builder) {
        }
    }

}
