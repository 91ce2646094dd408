/*
 * Shows the details of one poll option. The layout is built lazily and set as the content view
 * first, so `ui` exists before any feature arrives. Arguments are then read, and each profile
 * component emitted by the SDK builds a fresh component whose feature is installed into the UI's
 * feature holder.
 */
package com.yandex.messaging.ui.polloptioninfo

import android.os.Bundle
import com.yandex.messaging.activity.BaseActivity
import com.yandex.messaging.sdk.SdkComponentHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.Assert
import unnamed.PollOptionInfoArguments
import unnamed.createLifecycleScope

internal class PollOptionInfoActivity : BaseActivity() {

    /**
     * Holding the `Lazy` itself lets `ui` delegate to it while construction waits until `onCreate`
     * first reads `ui.root`.
     */
    private val uiHolder = lazy { createUi() }
    private val ui: Ui by uiHolder

    private fun createUi(): Ui {
        return Ui(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ui.root)

        // A bundle saved under the arguments class name takes precedence; intent extras are used
        // only when none was saved or on first launch.
        val arguments = savedInstanceState?.getBundle(PollOptionInfoArguments::class.java.name)
            ?: intent.extras
        val args = arguments?.let { PollOptionInfoArguments(it) }
        Assert.assertNotNull(args)
        // Without arguments no component can be built, so the screen stays an empty layout.
        if (args == null) return

        // Collection lives in the lifecycle scope, and every new profile emission replaces the
        // previous feature with one built from the same `args`.
        SdkComponentHolder.initialize(this).profileHolder
            .profileFlow()
            .onEach { profileComponent ->
                val component = profileComponent.getPollOptionInfoBuilder()
                    .activity(this)
                    .arguments(args)
                    .build()

                ui.featureHolder.setFeature(component.feature)
            }
            .launchIn(createLifecycleScope())
    }
}
