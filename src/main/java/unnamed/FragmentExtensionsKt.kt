/*
 * Delivers a result Bundle under a request key through the fragment's parent FragmentManager.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
    parentFragmentManager.setFragmentResult(requestKey, result)
}
