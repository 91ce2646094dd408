package unnamed

import android.view.ViewGroup
import com.yandex.messaging.ui.chatlist.discovery.ChannelsDiscoveryViewHolder

/** The graph of one discovery row: ChannelsDiscoveryAdapter builds one per row for its parent and takes its holder. */
interface ChannelsDiscoveryComponent {
    fun createViewHolder(): ChannelsDiscoveryViewHolder

    interface Builder {
        fun build(): ChannelsDiscoveryComponent
    }

    interface ViewHolderBuilder {
        fun create(parent: ViewGroup): Builder
    }
}
