/*
 * Holds one PlatformTextSettings built with false, created when the object is first loaded.
 */
package unnamed

object SharedInstances {
    val instance = PlatformTextSettings(false)
}
