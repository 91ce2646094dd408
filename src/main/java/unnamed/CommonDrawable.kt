package unnamed

import com.yango.driver.beta.R

/** Drawables the messenger's lists share. */
object CommonDrawable {
    @JvmField val listDivider: Int = R.drawable.msg_list_divider
}
