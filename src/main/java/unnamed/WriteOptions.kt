/*
 * Holds two read-only flags, set only through the module-internal constructor.
 */
package unnamed

open class WriteOptions internal constructor(
    createIntermediates: Boolean,
    overwrite: Boolean
) {
    val isCreateIntermediates = createIntermediates
    val isOverwrite = overwrite
}
