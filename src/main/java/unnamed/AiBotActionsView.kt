/*
 * Shows up to six action buttons inside a given container and reuses the inflated item views
 * across binds. bindActions adds item views to the pool as needed. Each shown item gets the
 * default icon, the action's toString as its content description and a shared click handler. Spare
 * items are hidden, and the method returns a size for the container, or null when nothing is
 * shown. hide only makes the container invisible.
 */
package unnamed

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible

internal class AiBotActionsView(private val actionsView: ViewGroup) {

    private val actionViews = mutableListOf<ActionUiModel>()

    private val padding = actionsView.resources.getDimensionPixelSize(
        Dimen.actionPadding
    )
    private val itemSize = actionsView.resources.getDimensionPixelSize(
        Dimen.actionSize
    )

    /**
     * Returns Size(container's measured width, itemSize plus padding on both sides); with itemSize
     * 40 and padding 8 the second value is 56. Null or empty input hides the container.
     */
    fun bindActions(actions: List<*>?): Size? {
        if (actions.isNullOrEmpty()) {
            hide()
            return null
        }
        // Too many actions only cause an assertion failure when assertions are enabled; take then
        // drops the extra ones.
        if (actions.size > MAX_ACTIONS_COUNT) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Too many actions: ${actions.size}, max: $MAX_ACTIONS_COUNT")
            }
        }

        val limitedActions = actions.take(MAX_ACTIONS_COUNT)

        ensureActionViews(limitedActions.size)
        var hasVisibleActions = false

        // Goes over the whole pool, not just the bound actions, so items left over from an
        // earlier, longer list get hidden.
        actionViews.forEachIndexed forEachAction@{ index, action ->
            val item = action.item
            val icon = action.icon
            if (index >= limitedActions.size) {
                item.isVisible = false
                return@forEachAction
            }

            try {
                val actionItem = limitedActions[index]
                applyDefaultIcon(icon)
                item.contentDescription = actionItem.toString()
                item.setOnClickListener(this::onActionClicked)
                hasVisibleActions = true
                item.isVisible = true
            } catch (ex: IllegalStateException) {
                if (!Assertions.isDisabled()) {
                    Assertions.fail(
                        ex.message ?: "AiBotInteractionsUiDelegate Something went wrong"
                    )
                }

                item.isVisible = false
            }
        }
        return if (hasVisibleActions) {
            actionsView.isVisible = true
            Size(actionsView.measuredWidth, measureWidth())
        } else {
            hide()
            null
        }
    }

    private fun measureWidth() = itemSize + padding + padding

    fun hide() {
        actionsView.isVisible = false
    }

    private fun onActionClicked(view: View) {

    }

    /**
     * Inflates only the shortfall, and the pool never shrinks, so surplus views stay attached and
     * bindActions hides them.
     */
    private fun ensureActionViews(usableActionsSize: Int) {
        val count = usableActionsSize - actionViews.size
        if (count <= 0) {
            return
        }
        repeat(count) { _ ->
            val itemView = LayoutInflater.from(actionsView.context)
                .inflate(
                    ChatCreateLayout.actionItem,
                    actionsView,
                    false
                ) as View
            val icon = itemView.findViewById<ImageView>(MessengerViewIds.actionIcon)!!
            actionViews.add(ActionUiModel(itemView, icon))
            actionsView.addView(itemView)
        }
    }

    private fun applyDefaultIcon(icon: ImageView) {
        icon.setImageResource(Drawables.defaultActionIcon)
    }

    private data class ActionUiModel(val item: View, val icon: ImageView)

    companion object {
        private const val MAX_ACTIONS_COUNT = 6
    }
}
