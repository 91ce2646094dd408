package unnamed

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

/** The chat info's extra block (AdditionalChatInfoBrick): the chat's owner organization. */
class AdditionalChatInfoUi(activity: Activity) : RootViewProvider<LinearLayout> {
    override val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    val organizationText = TextView(activity).also { root.addView(it) }
}
