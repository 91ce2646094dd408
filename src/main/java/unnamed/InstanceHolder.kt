/*
 * Exposes the Instance object as a top-level value named instance.
 */
package unnamed

val instance: Instance = Instance
