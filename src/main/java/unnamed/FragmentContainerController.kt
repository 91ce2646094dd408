package unnamed

import javax.inject.Provider

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Adds no behaviour and passes every argument to ScreenNavigator2.
 */
class FragmentContainerController(
    activity: Activity,
    fragment: Fragment,
    containerProvider: Provider<FrameLayout>
) : ScreenNavigator2(activity, fragment, containerProvider::get)
