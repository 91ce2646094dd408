package unnamed

/**
 * Both return null for a URL that does not parse, which callers must handle.
 */
public interface ApiClientFactory {

    /**
     * Splits the given base URL into its parts.
     */
    public fun createApi(baseUrl: String): UrlParts?

    /**
     * Splits the https URL of the given host into its parts.
     */
    public fun createApiForHost(host: String): UrlParts?
}
