/*
 * Hosts the poll-info screen. It reads poll arguments from the saved state or the intent, then
 * builds a screen component from the current profile and places that component's root view into
 * its own layout. The component is rebuilt each time the profile flow emits. Permission results
 * are forwarded to the permission manager that was handed to the component, and system bar insets
 * are applied as padding on the root view.
 */
package com.yandex.messaging.ui.pollinfo

import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.yandex.messaging.activity.BaseActivity
import com.yandex.messaging.sdk.SdkComponentHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.PollInfoArguments
import unnamed.OpenPollInfoDelegate
import unnamed.Assertions
import com.yandex.alicekit.core.permissions.PermissionManager

internal class PollInfoActivity : BaseActivity() {

    /**
     * Created lazily so its views exist only once onCreate calls setContentView with its root.
     */
    private val viewHolder by lazy { PollInfoViewHolder(this) }
    /**
     * Kept as a single instance because onRequestPermissionsResult must reach the same object that
     * was handed to the component builder.
     */
    private val presenter by lazy { PermissionManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewHolder.root)
        // Uses the saved-state bundle first and falls back to the intent extras. If both are null,
        // arguments stays null.
        val arguments = (savedInstanceState?.getBundle(PollInfoArguments::class.java.name)
            ?: intent.extras)?.let {
            PollInfoArguments(it)
        }
        Assertions.assertNotNull(arguments)
        // With no arguments the screen keeps its empty layout and no component is built.
        if (arguments == null) return

        // Collected in lifecycleScope, so collection stops when the activity is destroyed. Each
        // profile emission builds a new component and binds its root view again.
        SdkComponentHolder.initialize(this).profileHolder.profileFlow()
            .onEach { profileComponent ->
                val component = profileComponent.getPollInfoBuilder()
                    .activity(this)
                    .presenter(presenter)
                    .openPollInfoDelegate(OpenPollInfoDelegate.Impl(this))
                    .arguments(arguments)
                    .build()
                viewHolder.binding.bind(component.rootView)
            }.launchIn(lifecycleScope)

        applyWindowInsets()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Written under the same key that onCreate reads, so a recreated activity finds its
        // arguments there first.
        outState.putBundle(PollInfoArguments::class.java.name, intent.extras)
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(viewHolder.binding.root, ::onApplyWindowInsets)
    }

    private fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            systemBars.bottom
        )
        // Returned unconsumed, so child views still receive the same insets.
        return insets
    }
}
