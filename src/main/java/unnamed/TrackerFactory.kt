/*
 * Creates a CountProvider from a Context, and the implementation decides what it counts.
 */
package unnamed

import android.content.Context

interface TrackerFactory {
    fun createTracker(context: Context): CountProvider
}
