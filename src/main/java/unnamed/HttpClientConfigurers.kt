package unnamed

/**
 * The HTTP client's configurer for an environment. No file shows a change the testing environment
 * makes to the client, so both keep the client as built (no configurer).
 */
object HttpClientConfigurers {
    fun create(isTesting: Boolean): HttpClientConfigurer? = null
}
