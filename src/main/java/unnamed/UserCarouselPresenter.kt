/*
 * Shows a user carousel in a chat list row. The carousel brick is built once in the constructor:
 * two columns, no visible title, and hosted as the chat list. It is then inserted into the slot
 * view of the inflated block. Clicking a user opens a private chat with that user's guid through
 * the router. setGuids passes the users to show on to the brick.
 */
package unnamed

import android.view.ViewGroup
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.KeyedViewHolder
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.usercarousel.UserCarouselBrick
import com.yandex.messaging.ui.usercarousel.UserCarouselHost

class UserCarouselPresenter(
    containerView: ViewGroup,
    carouselBrickBuilder: UserCarouselBuilderFactory.UserCarouselBuilder,
    private val router: MessengerNavigator
) : KeyedViewHolder<String, Void>(ViewInflater.inflate(containerView, ChatCreateLayout.userCarouselBlock)) {
    /**
     * The brick has to be created before it can be inserted into the slot view, which happens in
     * the apply block at the end of this chain.
     */
    private val carousel: UserCarouselBrick = carouselBrickBuilder
        .setContainer(containerView)
        .setConfig(
            UserCarouselConfig.UserCarouselConfigBuilder()
                .showTitle(false)
                .columns(2)
                .title(AppResources.userCarouselTitle)
                .build()
        )
        .setListener(object : UserCarouselListener {
            override fun onItemClicked(item: BusinessItem) {
                // Only user items lead anywhere. Any other item type fails an assertion unless
                // assertions are disabled, and in either case nothing opens.
                when (item) {
                    is BusinessItem.User -> {
                        // Opens the chat timeline, marked as coming from the user carousel, with a
                        // request to create a private chat for the clicked user's guid.
                        router.openTimeline(
                            ChatTimelineParams(
                                ChatSource.Preset.USER_CAROUSEL,
                                ChatRequests.createPrivateChat(item.guid)
                            )
                        )
                    }
                    else -> {
                        if (!Assertions.isDisabled()) {
                            Assertions.fail("type of item ${item.javaClass.simpleName} not supported here")
                        }
                    }
                }
            }

            // Removal is ignored. Only clicks lead anywhere.
            override fun onItemRemoved(item: BusinessItem) {}
        })
        .setHost(UserCarouselHost.Chatlist)
        .build()
        .create()
        .apply {
            (itemView.findViewById<android.view.View>(ViewIds.userCarouselSlot) as BrickSlotView).insert(this)
        }

    override fun isSameKey(
        prevKey: String,
        newKey: String
    ): Boolean {
        // Keys are compared by string equality, so equal keys count as the same item.
        return prevKey == newKey
    }

    fun setGuids(guids: Array<String>) {
        carousel.updateGuids(guids)
    }
}
