/*
 * Declares no members, so any class can implement it without adding anything.
 */
package unnamed

interface Provider2
