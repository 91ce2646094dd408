package unnamed

import android.view.ViewGroup
import com.yandex.messaging.internal.menu.ChatHolderDialogMenuViewController

/** Makes the chat menu for a row's view (ChatMenuFactory builds it; the search adapters ask it). */
fun interface MenuPresenterFactory {
    fun getMenuPresenter(group: ViewGroup): ChatHolderDialogMenuViewController
}
