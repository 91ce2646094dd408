/*
 * Inflates the status layout as a ConstraintLayout through XmlUi and exposes its primary text,
 * secondary text and floating action button, each looked up by id once, at construction.
 */
package unnamed

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.dsl.views.XmlUi

class StatusXmlUi(
    context: Activity
) : XmlUi<ConstraintLayout>(context, ChatCreateLayout.statusLayout) {

    val primaryText: TextView = viewFinder().findViewById(MessengerViewIds.primaryText)
    val secondaryText: TextView = viewFinder().findViewById(MessengerViewIds.secondaryText)
    val actionButton: FloatingActionButton = viewFinder().findViewById(MessengerViewIds.actionButton)
}
