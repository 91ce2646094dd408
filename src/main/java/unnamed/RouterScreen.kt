/*
 * Inflates the router screen layout and wires allButton to open a dialog through the navigator
 * with SearchArguments for ChatSource.AllButton. requireViewById throws during construction if the
 * button is absent.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.dsl.views.XmlUi

class RouterScreen(activity: Activity, private val router: MessengerNavigator) :
    XmlUi<ConstraintLayout>(activity, ChatCreateLayout.routerScreen) {

    init {
        root.requireViewById<View>(MessengerViewIds.allButton).setOnClickListener(::onButtonClick)
    }

    private fun onButtonClick(view: View) {
        router.openDialog(SearchArguments(ChatSource.AllButton))
    }
}
