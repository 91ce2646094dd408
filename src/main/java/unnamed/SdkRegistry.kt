package unnamed

/**
 * Holds the SDK's shared dependencies.
 */
object SdkRegistry {
    /**
     * Sets the shared dependencies.
     */
    fun initDependencies(dependencies: TlsConfig) {
        this.dependencies = dependencies
    }

    /**
     * Each lateinit property throws if read before it is assigned.
     */
    lateinit var dependencies: TlsConfig
    lateinit var mobStateProvider: ApiCatalog

    lateinit var supportedEndpoints: List<String>
}
