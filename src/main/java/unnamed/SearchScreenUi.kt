/*
 * Inflates the search screen layout through XmlUi and looks up the search input, the image and the
 * result list once, when the object is built. These properties are set after the superclass
 * constructor has run.
 */
package unnamed

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.yandex.dsl.views.XmlUi
import com.yandex.messaging.views.SearchEditText

class SearchScreenUi(
    activity: Activity
) : XmlUi<LinearLayout>(activity, ChatCreateLayout.searchScreen), RootViewProvider<LinearLayout> {

    val searchInput: SearchEditText = viewFinder().findViewById(MessengerViewIds.searchInput)
    val imageView: ImageView = viewFinder().findViewById(MessengerViewIds.searchImage)
    val recyclerView: RecyclerView = viewFinder().findViewById(MessengerViewIds.searchList)
}
