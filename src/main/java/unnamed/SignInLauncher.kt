package unnamed

import android.app.Activity

/**
 * Opens the sign-in for a result (the settings' login item): the passport's login intent that
 * [AuthIntentFactory] makes for the caller's source, started from the activity under the caller's
 * request code.
 */
class SignInLauncher(
    private val activity: Activity,
    private val authIntentFactory: AuthIntentFactory
) {
    fun show(requestCode: Int, source: String) {
        activity.startActivityForResult(authIntentFactory.createAuthIntent(source), requestCode)
    }
}
