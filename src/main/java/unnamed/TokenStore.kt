package unnamed

/**
 * Where the anti-robot token is kept between runs.
 */
internal interface TokenStore {
    fun getToken(): ExpiringValue?
    fun saveToken(token: ExpiringValue?)
}
