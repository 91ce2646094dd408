/*
 * Empty class that @Keep holds in place through code shrinking.
 */
package unnamed

import androidx.annotation.Keep

@Keep
public class ReservedMarker
