package unnamed

/**
 * Holds a snapshot of flags.
 *
 * @param configurations loaded configurations
 * @param logs flag logs
 */
open class FlagsSnapshot {
    val configurations: List<com.yandex.xplat.xflags.FlagsConfiguration>
    val logs: Map<String, String>

    /**
     * Both collections are stored as passed, and no copy is made.
     */
    constructor(configurations: List<com.yandex.xplat.xflags.FlagsConfiguration>, logs: Map<String, String>) {
        this.configurations = configurations
        this.logs = logs
    }

}
