package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yango.driver.beta.R

/** View binding of the licence screen (layout paymentsdk_fragment_license): the container the layout is shown in. */
class LicenseFragmentBinding private constructor(val root: View, val divContainer: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LicenseFragmentBinding {
            val root = inflater.inflate(R.layout.paymentsdk_fragment_license, parent, attachToParent)
            return LicenseFragmentBinding(root, root.findViewById<FrameLayout>(R.id.div_container)!!)
        }
    }
}
