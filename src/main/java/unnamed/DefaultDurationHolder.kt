/*
 * Exposes a Long duration built once from ten seconds via Duration.ofHms.
 */
package unnamed

private val DEFAULT_DURATION: Long = Duration.ofHms(seconds = 10)

val defaultDuration: Long
    get() = DEFAULT_DURATION
