/*
 * Adds isInvalid as the negation of LocalFile.isValid.
 */
package unnamed

internal val LocalFile.isInvalid: Boolean
    get() = !this.isValid
