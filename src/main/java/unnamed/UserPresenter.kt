package unnamed

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import com.yandex.messaging.ui.userlist.SubtitleInfoMode

/**
 * A user list row's subtitle: the user's status line, or with [SubtitleInfoMode.OrganizationInfo]
 * the user's position or department where the employee card has one; a deleted guest gets the
 * deleted text. Hidden while subtitles are off or there is nothing to show.
 */
class UserPresenter(
    private val resources: Resources,
    private val subtitleView: TextView,
    private val statusTextFormatter: StatusTextFormatter,
) {
    private var showSubtitle = true
    private var isGuestDeleted = false
    private var mode = SubtitleInfoMode.Status
    private var employeeInfo: EmployeeInfo? = null
    private var status: StatusState? = null

    fun setShowSubtitle(show: Boolean) {
        showSubtitle = show
        render()
    }

    fun setGuestDeleted(deleted: Boolean) {
        isGuestDeleted = deleted
        render()
    }

    fun setSubtitleInfoMode(mode: SubtitleInfoMode) {
        this.mode = mode
        render()
    }

    fun setEmployeeInfo(info: EmployeeInfo?) {
        employeeInfo = info
        render()
    }

    fun setDisplayStatus(status: StatusState) {
        this.status = status
        render()
    }

    private fun render() {
        val organizationText = employeeInfo?.let { it.title ?: it.department }?.takeIf { it.isNotBlank() }
        val text = when {
            !showSubtitle -> null
            isGuestDeleted -> resources.getString(Strings.deletedGuestStatus)
            mode == SubtitleInfoMode.OrganizationInfo && organizationText != null -> organizationText
            else -> status?.let { statusTextFormatter.formatStatus(it) }
        }
        subtitleView.text = text
        subtitleView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
