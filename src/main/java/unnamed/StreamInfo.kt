/*
 * A marker interface with no members for implementations to provide.
 */
package unnamed

interface StreamInfo
