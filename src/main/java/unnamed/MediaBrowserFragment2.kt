/*
 * Fragment subclass with no members besides an empty companion object.
 */
package unnamed

import androidx.fragment.app.Fragment

class MediaBrowserFragment2 : Fragment() {

    companion object
}
