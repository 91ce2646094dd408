/*
 * Shows a menu dialog with audio and video call items for one chat request, with a brick hosted in
 * the layout's slot view. All wiring happens in init: the content view is set, the brick is
 * attached, the window is adjusted, and both items are bound. Tapping either item runs the
 * matching CallStarter method and then closes the dialog.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.yandex.messaging.ChatRequest

class CallMenuDialog(
    callMenuDialogBrick: CallMenuDialogBrick,
    activity: Activity,
    callStarter: CallStarter,
    chatRequest: ChatRequest
) : BaseDialog(activity) {

    init {
        setCanceledOnTouchOutside(true)
        setContentView(Layouts.callMenuDialog)

        // The cast throws if the slot view is not a com.yandex.bricks.BrickSlotView.
        val appBar = findViewById<View>(Ids.callMenuBrickSlot) as com.yandex.bricks.BrickSlotView
        callMenuDialogBrick.attachTo(appBar)

        // window!! throws if the dialog has no window; the input-method flag and 0.3 dim are
        // applied only after the content view is set.
        val dialogWindow = window!!
        // WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        dialogWindow.addFlags(131072)
        dialogWindow.setDimAmount(0.3f)

        bindAction(Ids.callMenuAudioCall, Drawables.audioCallIcon) {
            startAudioCall(
                callStarter,
                chatRequest
            )
        }
        bindAction(Ids.callMenuVideoCall, Drawables.videoCallIcon) {
            startVideoCall(
                callStarter,
                chatRequest
            )
        }
    }

    private fun startAudioCall(callStarter: CallStarter, request: ChatRequest) {
        callStarter.startAudioCall(request)
    }

    private fun startVideoCall(callStarter: CallStarter, request: ChatRequest) {
        callStarter.startVideoCall(request)
    }

    /**
     * Each bound item is forced visible here, so its visibility in the layout does not matter; the
     * cast throws if the id is not a TextView.
     */
    private fun bindAction(id: Int, icon: Int, action: Runnable) {
        val item = findViewById<View>(id) as TextView
        TextViewIcons.setIcon(item, icon)
        item.setVisibility(View.VISIBLE)
        item.setOnClickListener { runAndDismiss(action) }
    }

    /**
     * Dismiss runs only after the action returns, so if the action throws, the dialog stays open.
     */
    private fun runAndDismiss(action: Runnable) {
        action.run()
        dismiss()
    }
}
