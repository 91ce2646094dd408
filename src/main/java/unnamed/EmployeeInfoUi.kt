/*
 * Builds the employee card's view tree in code as a vertical column. Each field's text view sits
 * in its own group, so a caller can hide a whole row through its group. The status line is the one
 * exception: it goes straight into the root. Every view attaches itself while the properties
 * initialize, so declaration order is the on-screen order.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The employee card's views (EmployeeInfoBrick): a column of groups, one for each field, each group
 * holding the field's text.
 */
class EmployeeInfoUi(activity: Activity) : RootViewProvider<LinearLayout> {
    /**
     * Declared before root and the groups because group() and text() read it while the later
     * properties initialize; moving it below them would leave it null at that point.
     */
    val context: Context = activity
    override val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    val titleGroup = group()
    val titleView = text(titleGroup)
    /**
     * The status text has no group and sits directly in root, between the title group and the
     * department group.
     */
    val statusView = text(root)
    val departmentGroup = group()
    val departmentView = text(departmentGroup)
    val organizationGroup = group()
    val organizationView = text(organizationGroup)
    val locationGroup = group()
    val locationView = text(locationGroup)
    val staffLoginGroup = group()
    val staffLoginView = text(staffLoginGroup)
    val accountPassportGroup = group()
    val accountPassportView = text(accountPassportGroup)
    val phoneGroup = group()
    val phoneView = text(phoneGroup)
    val emailGroup = group()
    val emailView = text(emailGroup)

    /**
     * Each call appends the new group to root, full width and content height, so the groups stack
     * in the order these properties are declared.
     */
    private fun group() = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        root.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun text(parent: ViewGroup) = TextView(context).apply {
        parent.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
