package unnamed

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import com.yandex.messaging.ui.statuses.UserStatusViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The sheet the status editor's save button opens: it shows the chosen custom status; its button sets
 * it as the user's status on the user's graph, and the status counts as saved once the server approves
 * it (the sheet then closes).
 */
class StatusDialog(
    activity: Activity,
    private val userScopeBridge: UserComponentBinder,
    private val scope: CoroutineScope
) : BottomSheetDialog(activity) {

    private var statusSaved = false

    fun isStatusSaved(): Boolean = statusSaved

    fun showStatus(viewData: UserStatusViewData.CustomStatusViewData) {
        setContentView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { text = viewData.emoji + " " + viewData.text })
                addView(Button(context).apply {
                    setText(MessagingStrings.save_action)
                    setOnClickListener { save(viewData) }
                })
            }
        )
        show()
    }

    private fun save(viewData: UserStatusViewData.CustomStatusViewData) {
        scope.launch {
            val repository = userScopeBridge.userComponentFlow().first().userStatusRepository
            val statusData = UserStatusData(viewData.availability, viewData.duration, CustomStatus(viewData.emoji, viewData.text))
            repository.setStatus(statusData) { notApproved ->
                scope.launch {
                    statusSaved = !notApproved
                    dismiss()
                }
            }
        }
    }
}
