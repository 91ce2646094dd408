package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The user menu screen: opened with [UserMenuProperties], it starts the menu page's session
 * ([UserMenuViewModel]), shows the page and listens for the host app's commands
 * ([UserMenuRequestsProcessor]). An item the page finishes with ends the screen OK, with the item
 * and its params; back or cancel end it cancelled ([UserMenuRouter]).
 */
class UserMenuActivity : Activity() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private lateinit var dependencies: UserMenuDependencies

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val properties = UserMenuProperties.from(intent.extras ?: Bundle())
        dependencies = DiGraphHolder.getPassportProcessGlobalComponent()
            .createUserMenuActivityComponent(UserMenuModule(this, properties, ProgressProperties.DEFAULT))
        dependencies.userMenuRequestsProcessor.start()
        val viewModel = UserMenuViewModel()
        scope.launch {
            launch {
                viewModel.userMenuEvents.collect {
                    if (it is UserMenuItem.FinishItem) {
                        setResult(RESULT_OK, Intent().putExtra(KEY_ITEM, it.item).putExtra(KEY_PARAMS, it.params))
                        finish()
                    }
                }
            }
            viewModel.bind(dependencies.params)
            setContentView(dependencies.uiController.ui.root)
            dependencies.uiController.showPage(dependencies.params)
        }
    }

    override fun onDestroy() {
        dependencies.userMenuRequestsProcessor.unregisterUserId()
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val KEY_ITEM = "passport-user-menu-item"
        const val KEY_PARAMS = "passport-user-menu-item-params"
    }
}
