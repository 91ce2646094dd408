package unnamed

/** Where the flag configurations are kept: the active one and the one waiting to become active. */
interface ConfigPaths {
    val activatedConfigPath: String
    val pendingConfigPath: String
}
