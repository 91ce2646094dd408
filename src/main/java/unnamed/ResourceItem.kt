package unnamed

/**
 * A single resource entry with its qualifiers and location.
 */
data class ResourceItem(
    /**
     * Configuration qualifiers of the resource
     */
    val qualifiers: Set<ResourceQualifier>,
    /**
     * Resource path
     */
    val path: String,

    /**
     * Start of the data in the file
     */
    val offset: Long,

    /**
     * Size of the data in the file
     */
    val size: Long,
)
