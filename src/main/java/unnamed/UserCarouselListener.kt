package unnamed

import com.yandex.messaging.internal.entities.BusinessItem

/** What the carousel's owner hears: a card clicked, a card's remove action used. */
interface UserCarouselListener {
    fun onItemClicked(item: BusinessItem)

    fun onItemRemoved(item: BusinessItem)
}
