package unnamed

import android.app.Activity

import com.yandex.messaging.ui.debug.DebugPanelUi

class DebugPanelPresenter(
    override val binding: DebugPanelUi,
    private val activity: Activity
) : BindingBrick<DebugPanelUi>() {

    private fun createDebugPanelBrick(): com.yandex.bricks.a = BricksFactoryHolder.factory.invoke(activity) as com.yandex.bricks.a

    override fun p() {
        super.p()
        // Each p() call builds a new debug panel brick from the shared factory.
        binding.contentSlot().f(createDebugPanelBrick())
    }
}
