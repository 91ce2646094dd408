/*
 * Puts a user carousel brick into a search result row. The holder's item view is an empty
 * BrickSlotView. The init block configures the builder with a click listener, the parent as
 * container, a default config and the Search host, then builds the brick and inserts it into that
 * slot.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.usercarousel.UserCarouselHost

/**
 * The search's row of the user carousel: the carousel brick (host Search) in the row's slot; a
 * clicked user opens the private chat with them.
 */
class CarouselViewHolder(
    parent: ViewGroup,
    carouselBuilder: UserCarouselBuilderFactory.UserCarouselBuilder,
    router: MessengerNavigator,
) : RecyclerView.ViewHolder(BrickSlotView(parent.context)) {

    init {
        // The brick is built once per holder, in its constructor, so a recycled holder keeps the
        // same carousel.
        val carousel = carouselBuilder
            .setListener(object : UserCarouselListener {
                override fun onItemClicked(item: BusinessItem) {
                    // Only user items react to a click: they open a private chat with that user,
                    // with GlobalSearch as the source. Any other BusinessItem kind is ignored.
                    if (item is BusinessItem.User) {
                        router.openTimeline(
                            ChatTimelineParams(
                                source = ChatSource.GlobalSearch,
                                chatRequest = ChatRequests.createPrivateChat(item.userId)
                            )
                        )
                    }
                }

                // Removing an item needs no action here.
                override fun onItemRemoved(item: BusinessItem) = Unit
            })
            .setContainer(parent)
            .setConfig(UserCarouselConfig.UserCarouselConfigBuilder().build())
            .setHost(UserCarouselHost.Search)
            .build()
            .create()
        (itemView as BrickSlotView).insert(carousel)
    }
}
