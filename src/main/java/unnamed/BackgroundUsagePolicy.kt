/*
 * Holds one immutable flag telling whether use in the background is allowed.
 */
package unnamed

class BackgroundUsagePolicy(
    val allowUseInBackground: Boolean
)
