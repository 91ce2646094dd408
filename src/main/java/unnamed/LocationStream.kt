/*
 * A BaseStream of Android Location values that adds no members of its own.
 */
package unnamed

import android.location.Location

class LocationStream : BaseStream<Location>()
