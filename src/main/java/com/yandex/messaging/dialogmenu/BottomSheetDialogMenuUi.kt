package com.yandex.messaging.dialogmenu

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.dsl.views.XmlUi
import com.yango.driver.beta.R

/** A bottom sheet menu's content (BottomSheetMenu): its title over the list of its actions. */
class BottomSheetDialogMenuUi(activity: Activity) : XmlUi<LinearLayout>(activity, R.layout.msg_l_bottom_sheet_menu) {

    val titleView: TextView = viewFinder().findViewById(R.id.messaging_bottom_sheet_menu_title)

    val actionsContainer: LinearLayout = viewFinder().findViewById(R.id.messaging_bottom_sheet_menu_actions)
}
