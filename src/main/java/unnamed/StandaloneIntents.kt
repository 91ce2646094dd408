package unnamed

import android.content.Intent

/**
 * Makes an intent into the messenger's activity look like the one the launcher sends to the
 * messenger as a standalone app: the launcher's category, in a task of its own. The action and
 * extras stay as they are, so a return intent is still recognized by its action.
 */
fun Intent.imitateStandaloneIntent(): Intent = apply {
    addCategory(Intent.CATEGORY_LAUNCHER)
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
