/*
 * An abstract generic class that declares no members of its own.
 */
package unnamed

import android.location.Location

abstract class BaseStream<T>
