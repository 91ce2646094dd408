/*
 * Runs the messenger launch splash. A pre-draw listener holds back drawing of the activity content
 * while splashVisible is true, and both suspend methods clear that flag. When the bottom-sheet
 * messenger is configured, showCustomSplashIfNeeded swaps the fragment container for a custom
 * splash view in the bottom sheet container and waits for the sheet to expand, and hideAll later
 * fades that view out and removes it. The listener must be installed before the first frame, and
 * hideAll releases the hold whether or not the custom splash was shown.
 */
package com.yandex.messaging.activity

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import com.yandex.alicekit.core.views.animator.buildAnimator
import kotlinx.coroutines.delay

class MessengerActivitySplashController(
    private val activity: MessengerActivity
) {
    /**
     * The splash UI is built only on first access to splashUi, which happens only after a custom
     * splash has been requested.
     */
    private val splashUiLazy = lazy { MessengerActivitySplashUi(activity) }
    private val splashUi by splashUiLazy
    private val rootLayout get() = activity.rootBinding

    /**
     * Starts true so that frames are held back from the moment the listener is installed.
     */
    private var splashVisible = true
    private var customSplashShown = false

    // Holds back drawing of the content view until the splash no longer needs it.
    fun installPreDrawListener() {
        val content = activity.requireViewById<View>(android.R.id.content)
        val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Once the flag is cleared, the listener removes itself and lets this frame draw;
                // until then, returning false cancels each frame.
                if (!splashVisible) {
                    content.viewTreeObserver.removeOnPreDrawListener(this)
                }
                return !splashVisible
            }
        }
        content.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    suspend fun showCustomSplashIfNeeded(
        behaviour: MessengerBottomSheetBehavior?
    ) {
        // Returns without clearing splashVisible, so drawing stays held until hideAll runs.
        if (!activity.component().messagingConfiguration.useBottomSheetMessenger) {
            return
        }
        if (customSplashShown) {
            return
        }

        // Setting this flag first makes a second call a no-op and tells hideAll that there is a
        // view to fade.
        customSplashShown = true
        // Lets the content draw again, now showing the splash in the bottom sheet container
        // instead of the fragment container.
        splashVisible = false
        rootLayout.fragmentContainer.visibility = View.GONE
        rootLayout.bottomSheetContainer.addView(splashUi.root)

        // With a null behaviour the method returns after this 250 ms wait; otherwise it also
        // suspends until the sheet is expanded.
        delay(250)
        behaviour ?: return
        behaviour.awaitExpanded()
    }

    suspend fun hideAll() {
        // The fade runs only after a custom splash was shown, and resetting the flag means a
        // repeated hideAll skips it.
        customSplashShown.takeIf { it }?.let {
            customSplashShown = false
            rootLayout.fragmentContainer.visibility = View.VISIBLE
            val animator = buildAnimator {
                targets {
                    target(splashUi.root) {
                        alpha(to = 0f)
                    }
                }
                setDuration(250)
                interpolator = AccelerateInterpolator()
            }
            animator.start()
            // Waits as long as the 250 ms fade, so the view is removed only after it has faded.
            delay(250)

            rootLayout.bottomSheetContainer.removeView(splashUi.root)
        }

        splashVisible = false
        // Requests a new frame so the pre-draw listener sees the cleared flag and stops holding
        // drawing back.
        rootLayout.root.invalidate()
    }
}
