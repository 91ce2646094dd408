/*
 * Read-only description of a local file, where only displayName is non-null.
 */
package unnamed

internal interface LocalFile {

    val path: String?

    val parentPath: String?

    val mimeType: String?

    val extension: String?

    val displayName: String

    val isValid: Boolean
}
