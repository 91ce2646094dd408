package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yango.driver.beta.R

/** The chat input's slot for the bar of picked attachments (ChatInputAttachController), above the text field. */
class AttachContainer(private val container: ViewGroup) {
    private var view: View? = null

    fun setVisibility(visibility: Int) {
        container.visibility = visibility
    }

    /** The bar, inflated into the slot on the first call with [minHeight] px as its least height; later calls give the same view. */
    fun createView(minHeight: Int): View = view ?: LayoutInflater.from(container.context)
        .inflate(R.layout.messaging_composed_attach_message, container, false)
        .also {
            it.minimumHeight = minHeight
            container.addView(it)
            view = it
        }
}
