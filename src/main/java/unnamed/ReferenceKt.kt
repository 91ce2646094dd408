/*
 * Wraps a string as EnvironmentHosts, passing it as both constructor arguments.
 */
package unnamed

internal fun String.toReference() = toReferenceImpl(this)

private fun toReferenceImpl(url: String): EnvironmentHosts = EnvironmentHosts(url, url)
