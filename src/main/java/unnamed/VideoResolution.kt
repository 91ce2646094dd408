/*
 * An interface with no members that types may implement as VideoResolution.
 */
package unnamed

import android.net.Uri

interface VideoResolution
