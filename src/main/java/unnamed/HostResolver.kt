package unnamed

/**
 * Both calls suspend and return non-null strings, so failure cannot be signalled by null.
 */
public interface HostResolver {
    /**
     * Method do traceroute to host
     *
     * @param host - domen of request
     */
    public suspend fun traceroute(host: String): String

    /**
     * Method do ip -> host
     *
     * @param host - ip of request
     */
    public suspend fun reverseLookup(host: String): String
}
