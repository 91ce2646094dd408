package unnamed

import ru.yandex.mt.antirobot.VendorException

/**
 * One token fetch: unless errors hold requests back, asks Play Integrity for a token bound to
 * the server's request metadata, exchanges it at the server and stores the result. Failures are
 * registered with the error policy and returned with the last stored token.
 */
internal class Antirobot(
    private val errorPolicy: ErrorPolicy,
    private val tokenStore: TokenStore,
    private val serverDataProvider: ServerDataProvider,
    private val playIntegrityTokenProvider: PlayIntegrityTokenProvider,
) {
    fun fetchToken(): TextResult {
        val stored = tokenStore.getToken()?.value.orEmpty()
        if (errorPolicy.isBlocked()) {
            return TextResult(stored, errorPolicy.getLastError())
        }
        return try {
            val metadata = serverDataProvider.requestMetadata()
            val integrityToken = try {
                playIntegrityTokenProvider.requestToken(metadata)
            } catch (e: Exception) {
                throw VendorException(e)
            }
            val token = serverDataProvider.exchange(integrityToken, metadata)
            tokenStore.saveToken(token)
            errorPolicy.reset()
            TextResult(token.value)
        } catch (e: Exception) {
            errorPolicy.registerError(e)
            TextResult(stored, e)
        }
    }
}
