/*
 * Declares a marker interface with no members to implement.
 */
package unnamed

interface StethoProxy
