/*
 * Builds the messenger root view tree in code. A MessengerRootLayoutBuilder root configures a
 * full-size bottom sheet container, and that container configures a full-size fragment container
 * within its own builder scope. On API 35 and above, the root also configures a navigation-bar
 * background pinned to the bottom. The child containers are property values built at construction,
 * so they exist before createView runs. Each helper gets its layout params from the parent builder
 * and casts them to that parent's type, so it must be paired with the matching parent.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import com.evraro.visum.layouts.FrameLayoutBuilder
import com.evraro.visum.ui.LayoutUi
import com.yandex.dsl.views.setBackgroundColorAttr
import com.yandex.messaging.activity.TapReportingLayout
import com.yandex.messaging.activity.MessengerRootLayoutBuilder

/**
 * A Ui class for the messenger activity's root layout ([TapReportingLayout]).
 */
class MessengerRootLayoutUi(ctx: Context) : LayoutUi<TapReportingLayout>(ctx) {
    /**
     * This is declared before bottomSheetContainer because that initializer configures it, and
     * property initializers run in order.
     */
    val fragmentContainer = FragmentContainerView(ctx)
    val bottomSheetContainer: FrameLayout =
        FrameLayoutBuilder(this.ctx.wrapWithTheme(0), 0, 0).also { builder ->
            val ui: Any = this
            // The new builder is registered with this Ui only when the Ui is a ViewAdder.
            if (ui is ViewAdder) {
                ui.add(builder)
            }
            builder.id = MessengerViewIds.bottomSheetContainer
            with(builder) {
                fragmentContainer.configure {
                    configureFragmentContainer(builder, this)
                }
            }
        }
    /**
     * This is always built, but createView configures it only on API 35 and above.
     */
    private val navigationBarBackground: FrameLayout =
        FrameLayoutBuilder(this.ctx.wrapWithTheme(0), 0, 0).also { builder ->
            val ui: Any = this
            if (ui is ViewAdder) {
                ui.add(builder)
            }
            builder.setBackgroundColorAttr(AttrResources.navigationBarBackground)
        }

    override fun ContextOwner.createView(): TapReportingLayout {
        val builder = MessengerRootLayoutBuilder(this.ctx.wrapWithTheme(0), 0, 0)
        if (this is ViewAdder) {
            this.add(builder)
        }
        // With fitsSystemWindows off, the root does not turn system window insets into padding.
        // The navigation-bar strip below handles the bottom inset instead.
        builder.fitsSystemWindows = false
        builder.setBackgroundColorAttr(AttrResources.rootBackground)
        with(builder) {
            bottomSheetContainer.configure {
                configureBottomSheetContainer(builder, this)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            with(builder) {
                navigationBarBackground.configure {
                    configureNavigationBarBackground(builder, this)
                }
            }
        }
        return builder
    }

    /**
     * Making the container clickable lets it consume touches so they do not reach views behind it.
     * The WRAP_CONTENT params are replaced with MATCH_PARENT in both dimensions.
     */
    private fun configureFragmentContainer(builder: FrameLayoutBuilder, fragmentContainer: FragmentContainerView) {
        fragmentContainer.id = MessengerViewIds.fragmentContainer
        fragmentContainer.isClickable = true
        val params = builder.createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The cast holds only because the parent is a FrameLayoutBuilder. Any other params type
        // would throw ClassCastException.
        val frameParams = params as FrameLayout.LayoutParams
        frameParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        frameParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        fragmentContainer.layoutParams = params
    }

    private fun configureBottomSheetContainer(builder: MessengerRootLayoutBuilder, bottomSheetContainer: FrameLayout) {
        val params = builder.createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The cast succeeds only if MessengerRootLayoutBuilder creates CoordinatorLayout params.
        val coordinatorParams = params as CoordinatorLayout.LayoutParams
        coordinatorParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        coordinatorParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheetContainer.layoutParams = params
    }

    private fun configureNavigationBarBackground(builder: MessengerRootLayoutBuilder, navigationBarBackground: FrameLayout) {
        val params = builder.createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The height stays WRAP_CONTENT until insets are first dispatched. The listener then sets
        // it on this same params object, so a bottom navigation inset of 48 px gives a strip 48 px
        // tall.
        val coordinatorParams = params as CoordinatorLayout.LayoutParams
        coordinatorParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height follows the bottom navigation bar inset.
        ViewCompat.setOnApplyWindowInsetsListener(navigationBarBackground) { _, windowInsets ->
            coordinatorParams.height = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // The insets are returned unchanged so that they are not consumed for other views.
            windowInsets
        }
        coordinatorParams.gravity = Gravity.BOTTOM
        navigationBarBackground.layoutParams = params
    }
}
