/*
 * Brick for the screen that asks the user to pick someone for an action. On attach it logs that
 * the view was shown, attaches the view controller to the brick scope, clears the contacts
 * permission listener and creates the behavior. The detach handler reverses these steps. The
 * content view is attached to the activity on each start.
 */
package unnamed

import android.app.Activity
import com.yandex.messaging.ui.selectusers.RequestUserForActionUi
import com.yandex.messaging.ui.selectusers.RequestUserForActionViewController

@ActivityScope
class RequestUserForActionBrick(
    private val ui: RequestUserForActionUi,
    private val activity: Activity,
    private val viewController: RequestUserForActionViewController,
    private val contactsPermissionResolver: ContactsPermissionController,
    private val behavior: GuidSetListener,
    private val args: RequestUserForActionArguments,
    private val viewShownLogger: ChatInfoRouter,
) : BindingBrick<RequestUserForActionUi>() {
    override val binding: RequestUserForActionUi get() = ui

    override fun onBrickAttach() {
        super.onBrickAttach()
        logViewShown()
        // The controller is bound to the brick's scope, which the base class provides.
        viewController.attach(brickScope)
        contactsPermissionResolver.setListener(null)
        behavior.onCreate()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after the base class has handled it.
        ActivityUtils.attachToActivity(activity, binding.content)
    }

    /**
     * Undoes onBrickAttach: listener removed, controller detached, behavior destroyed.
     */
    override fun onBrickDetach() {
        super.onBrickDetach()
        contactsPermissionResolver.removeListener()
        viewController.detach()
        behavior.onDestroy()
    }

    private fun logViewShown() {
        with(args) {
            // Logs the root view under a fixed screen name, together with the source from the
            // arguments.
            viewShownLogger.logViewShown(binding.root, "request_user_for_action", source)
        }
    }
}
