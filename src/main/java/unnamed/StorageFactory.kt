/*
 * Opens a SupportDatabaseHelper by name and version, with callbacks for creation and upgrade.
 */
package unnamed

import android.content.Context

interface StorageFactory {
    fun open(
        context: Context,
        name: String,
        version: Int,
        ccb: SupportDatabaseHelper.CreateCallback,
        ucb: SupportDatabaseHelper.UpgradeCallback
    ): SupportDatabaseHelper
}
