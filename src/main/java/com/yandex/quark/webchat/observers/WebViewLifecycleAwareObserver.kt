/*
 * Collects a flow of changes on the lifecycle owner's scope and passes each one to handleChange
 * only while the owner is at least RESUMED. Collection pauses below that state and restarts on
 * resume. onCreate starts collection and onDetach stops it.
 */
package com.yandex.quark.webchat.observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.yandex.quark.contracts.web.WebContentView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal abstract class WebViewLifecycleAwareObserver<Change>(
    protected val webContentView: WebContentView,
    private val changes: Flow<Change>
) : DefaultLifecycleObserver {

    private var observeChangesJob: Job? = null

    abstract fun handleChange(view: WebContentView, change: Change)

    override fun onCreate(owner: LifecycleOwner) {
        // Cancels any earlier job, so a repeated onCreate never leaves two collectors running.
        observeChangesJob?.cancel()
        observeChangesJob = owner.lifecycleScope.launch {
            changes
                .flowWithLifecycle(owner.lifecycle, Lifecycle.State.RESUMED)
                .collect { handleChange(webContentView, it) }
        }
    }

    fun onDetach() {
        observeChangesJob?.cancel()
        observeChangesJob = null
    }
}
