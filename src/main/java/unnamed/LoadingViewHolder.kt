package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yango.driver.beta.R

/**
 * The search's loading row (msg_stream_item_loading). The same row as PagedLoadingAdapter's nested
 * holder.
 */
class LoadingViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.msg_stream_item_loading))
