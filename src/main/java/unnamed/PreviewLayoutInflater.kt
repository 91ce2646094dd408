package unnamed

import android.view.View
import android.view.ViewStub

/**
 * The preview's layout in the message row: the view under [inflatedId] when the row's stub
 * [stubId] was inflated before, else the stub inflated now with [layoutId] under that id.
 */
class PreviewLayoutInflater(holder: View, stubId: Int, inflatedId: Int, layoutId: Int) {

    val view: View = holder.findViewById(inflatedId)
        ?: holder.findViewById<ViewStub>(stubId).let { stub ->
            stub.layoutResource = layoutId
            stub.inflatedId = inflatedId
            stub.inflate()
        }
}
