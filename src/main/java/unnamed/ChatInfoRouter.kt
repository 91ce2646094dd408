package unnamed

import android.view.View

/**
 * The screens' "view shown" log (chat info, contact info, chat list, chat creation, participants,
 * the timeline): one event when the screen's root view is first attached to a window, with the
 * screen's name and the chat or source it shows.
 */
class ChatInfoRouter(private val analytics: MessengerAnalytics) {

    fun logViewShown(view: View, screen: String, id: Any? = null) {
        val report = { analytics.reportEvent("view shown", mapOf("view" to screen, "id" to id?.toString())) }
        if (view.isAttachedToWindow) {
            report()
            return
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                report()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
