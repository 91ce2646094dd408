package unnamed

/**
 * Supplies an HttpClientBuilder on each call to create.
 */
interface ObjectFactory {
    fun create(): HttpClientBuilder
}
