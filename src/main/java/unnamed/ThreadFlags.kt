/*
 * Holds one thread-name constant, exposed to Java through a static getter.
 */
package unnamed

object ThreadFlags {
    @JvmStatic val forceCreateThreadName = "ForceCreateThread"
}
