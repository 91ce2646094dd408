/*
 * Hosts one brick per fragment instance, plus an optional extra one, inside a framed layout. The
 * brick is built lazily by the subclass's createBrick, and the same result is reused each time the
 * view is recreated. onCreateView starts a job that waits for the brick, restores any saved brick
 * state, inserts the bricks and installs a window-insets listener. onSaveInstanceState stores the
 * brick's state only once the brick exists. onDestroyView cancels that job and puts placeholder
 * bricks into both slots.
 */
package com.yandex.messaging.navigation

import android.app.Activity
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.yandex.bricks.BaseBrick
import com.yandex.messaging.activity.MessengerComponent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import unnamed.AsyncComponent
import com.yango.driver.beta.R
import unnamed.contextToBrick
import unnamed.createLifecycleScope

/**
 * A fragment that hosts [com.yandex.bricks.BaseBrick]s.
 */
abstract class MessengerFragment<T : MessengerArguments> : BaseMessengerFragment<T> {

    constructor(
        activity: Activity,
        activityComponentAsync: AsyncComponent<out MessengerComponent>
    ) : super(activity, activityComponentAsync)

    /**
     * Starting lazily defers createBrick until the first await in onCreateView; because this
     * Deferred lives in a field, later views await the same result, so createBrick runs at most
     * once per instance.
     */
    private val brickAsync: AsyncComponent<BaseBrick> = createLifecycleScope().async(
        start = CoroutineStart.LAZY
    ) {
        createBrick()
    }
    private var brick: BaseBrick? = null

    @LayoutRes
    protected open val layoutId: Int = R.layout.msg_f_default

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        val ui = MessengerFragmentUi(requireActivity(), layoutId)
        // Work waits on asynchronous components, so the view is returned empty and filled when the
        // job resumes.
        job = createLifecycleScope().launch {
            val brick = brickAsync.await()
            if (savedInstanceState != null) {
                val savedBrickId = savedInstanceState.getString(KEY_BRICK_ID)
                val savedBrickState = savedInstanceState.getBundle(KEY_BRICK_STATE)
                // Both values exist only if onSaveInstanceState ran after the brick was created;
                // otherwise the brick starts with no restored state.
                if (savedBrickId != null && savedBrickState != null) {
                    brick.restoreInstanceState(savedBrickId, savedBrickState)
                }
            }
            ui.brickSlot.insertBrick(brick)
            savedBrick?.let { ui.extraBrickSlot.insertBrick(it) }
            // Assigned only after insertion, so if the view is destroyed before this point, ui
            // stays null and onDestroyView skips the placeholders.
            this@MessengerFragment.ui = ui
            if (!activityComponentAsync.await().config.skipsWindowInsets()) {
                val root = ui.root
                root.setOnApplyWindowInsetsListener { view, insets ->
                    applyWindowInsets(view, insets)
                }
            }
        }
        return ui.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // getCompleted throws if the Deferred has not finished, so a save before the brick exists
        // stores nothing.
        if (brickAsync.isCompleted) {
            val brick = this.brickAsync.getCompleted()
            val brickState = Bundle()
            val brickId = brick.saveInstanceState(brickState)
            outState.putString(KEY_BRICK_ID, brickId)
            outState.putBundle(KEY_BRICK_STATE, brickState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops a still-pending job from inserting bricks into a view that is already
        // gone.
        job?.cancel()
        job = null
        ui?.let {
            it.brickSlot.insertBrick(createPlaceholderBrick())
            it.extraBrickSlot.insertBrick(createPlaceholderBrick())
        }
        ui = null
    }

    private var ui: MessengerFragmentUi? = null
    private var job: Job? = null

    protected abstract suspend fun createBrick(): BaseBrick

    /**
     * Subclasses may override this to supply a second brick for the extra slot.
     */
    protected open val savedBrick: BaseBrick? get() = this.brick

    private fun createPlaceholderBrick(): BaseBrick {
        val context = requireContext()
        return context.contextToBrick()
    }

    companion object {
        private const val KEY_BRICK_ID = "KEY_BRICK_ID"
        private const val KEY_BRICK_STATE = "KEY_BRICK_STATE"
    }
}
