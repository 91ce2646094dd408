package unnamed

import javax.inject.Provider

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Adds no behaviour and passes every argument to BaseFragmentNavigator.
 */
class FragmentContainerController(
    activity: Activity,
    fragment: Fragment,
    containerProvider: Provider<FrameLayout>
) : BaseFragmentNavigator(activity, fragment, containerProvider::get)
