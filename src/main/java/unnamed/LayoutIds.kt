package unnamed

import com.yango.driver.beta.R

/** Layouts of the messenger's views, by the names their code uses. */
object LayoutIds {
    @JvmField val dndWarning: Int = R.layout.msg_dnd_warning
    @JvmField val msg_call_info: Int = R.layout.msg_call_info
}
