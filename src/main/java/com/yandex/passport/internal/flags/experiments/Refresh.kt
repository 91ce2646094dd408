/*
 * Rebuilds the flag list shown by the activity and can offer a restart. refresh walks the flag
 * groups in order, adding a title item for each group and that group's flags only when the group
 * is visible. It then wraps every item with its value from the repository and overrides before
 * handing the list to the adapter.
 */
package com.yandex.passport.internal.flags.experiments

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.yandex.passport.internal.flags.Flag
import com.yandex.passport.internal.flags.FlagGroups
import com.yandex.passport.internal.flags.TitleFlag
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.FlagWithValue

suspend fun ExperimentsInternalTestActivity.refresh(showOfferRestart: Boolean) {
    val items = mutableListOf<Any>()
    for ((key, value) in FlagGroups.groups) {
        items.add(TitleFlag(key))
        if (flagVisibility.isFlagVisible(key)) {
            items.addAll(value)
        }
    }
    // Title items go through this cast too, so TitleFlag must be a Flag for the map to succeed.
    @Suppress("UNCHECKED_CAST")
    flagAdapter.setItems(items.map { FlagWithValue.create(it as Flag<Any?>, flagRepository, experimentsOverrides) })

    if (showOfferRestart) {
        val view = this.findViewById<View>(android.R.id.content)
        // The snackbar stays for 10000 ms; its action ends the process.
        Snackbar.make(view!!, "Перезапустить приложение?", 10000)
            .setAction("Перезапустить") { exitApp(it) }
            .show();
    }
}

/**
 * The view argument is unused; exiting the runtime stops the whole process with status 0, not just
 * this activity.
 */
private fun exitApp(view: View) {
    Runtime.getRuntime().exit(0)
}
