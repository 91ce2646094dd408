/*
 * A marker interface without members.
 */
package unnamed

interface ActivityCallback
