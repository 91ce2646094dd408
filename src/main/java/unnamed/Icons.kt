package unnamed

import com.yango.driver.beta.R

/** The messenger's icons for the attachments editor's toolbar. */
object Icons {
    @JvmField val closeIcon: Int = R.drawable.msg_ic_chat_close
    @JvmField val doneIcon: Int = R.drawable.msg_ic_done
    @JvmField val backIcon: Int = R.drawable.msg_ic_toolbar_back
    @JvmField val cropIcon: Int = R.drawable.msg_ic_crop
    @JvmField val rotateIcon: Int = R.drawable.msg_ic_rotate
}
