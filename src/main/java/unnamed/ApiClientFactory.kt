package unnamed

/**
 * Unlike createApi, createApiForHost may return null, which callers must handle.
 */
public interface ApiClientFactory {

    /**
     * Creates an ApiService for the given base URL.
     */
    public fun createApi(baseUrl: String): ApiService

    /**
     * Creates an ApiService for the given host.
     */
    public fun createApiForHost(host: String): ApiService?
}
