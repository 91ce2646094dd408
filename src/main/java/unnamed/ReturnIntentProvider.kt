/*
 * Produces an Intent that reopens MessengerActivity. When the host is a MessengerActivity showing
 * a messenger fragment, the navigator's back-stack screens and their args are copied into extras
 * under a return-intent action. Otherwise a bare intent for that activity is used. In both cases
 * get passes the result through imitateStandaloneIntent.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.yandex.messaging.activity.MessengerActivity
import com.yandex.messaging.navigation.MessengerFragment

class ReturnIntentProvider constructor(
    private val activity: Activity,
    private val navigator: ScreenNavigator
) : IntentProvider {

    /**
     * Null when the host is any other Activity, which sends buildIntent to the bare fallback
     * intent.
     */
    private val messengerActivity: MessengerActivity? = activity as? MessengerActivity

    private fun buildReturnIntent(currentFragment: MessengerFragment<*>): Intent {
        val screens = ArrayList(navigator.backStack)
        // Args are mapped in the same order as the screens, so index i in both extras describes
        // the same back-stack entry.
        val args = ArrayList(screens.map { it.args })
        // Needs a non-empty back stack, because first throws on an empty list. It also expects the
        // first screen's key to match the current fragment's class.
        Assert.assertTrue(screens.first().key == createScreen(currentFragment::class).key)
        return IntentUtils.createIntent(activity, MessengerActivity::class.java, null).apply {
            putParcelableArrayListExtra("Messenger.ReturnIntent.Data.Screens", screens)
            putParcelableArrayListExtra("Messenger.ReturnIntent.Data.Screen.Args", args)
            action = "Messenger.ReturnIntent"
        }
    }

    private fun buildIntent(): Intent {
        val returnIntentToPush = messengerActivity
            ?.getMessengerFragment()
            ?.let { fragment -> buildReturnIntent(fragment) }
        if (returnIntentToPush != null) {
            return returnIntentToPush
        }

        return IntentUtils.createIntent(activity, MessengerActivity::class.java, null)
    }

    override fun get(): Intent {
        val intent = buildIntent()
        return intent.imitateStandaloneIntent()
    }
}
