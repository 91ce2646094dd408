package unnamed

import android.app.Activity

import com.yandex.messaging.ui.debug.DebugPanelUi

class DebugPanelPresenter(
    override val binding: DebugPanelUi,
    private val activity: Activity
) : BindingBrick<DebugPanelUi>() {

    private fun createDebugPanelBrick(): com.yandex.bricks.Brick = BricksFactoryHolder.factory.invoke(activity) as com.yandex.bricks.Brick

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Each attach builds a new debug panel brick from the shared factory.
        binding.contentSlot().insert(createDebugPanelBrick())
    }
}
