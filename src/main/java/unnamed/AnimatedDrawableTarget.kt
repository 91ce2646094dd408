/*
 * Shows request drawables in a view and keeps an Animatable drawable running only while the
 * lifecycle owner is started. The three request callbacks all go through updateDrawable, which
 * stops the outgoing animation, swaps in the new drawable and applies the started flag to it;
 * lifecycle onStart and onStop flip that flag and apply it to the current drawable.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class AnimatedDrawableTarget<T : View> : ViewTarget<T>, ResultTarget, DefaultLifecycleObserver {
    /**
     * Starts false, so drawables set before onStart(owner) is called stay stopped.
     */
    private var started: Boolean = false

    override fun onSuccess(result: Drawable) = updateDrawable(result)
    override fun onStart(placeholder: Drawable?) = updateDrawable(placeholder)
    override fun onError(error: Drawable?) = updateDrawable(error)

    abstract override fun getDrawable(): Drawable?
    abstract fun setDrawable(drawable: Drawable?)

    protected fun updateAnimation() {
        val resultDrawable = getDrawable() as? Animatable ?: return
        if (started) resultDrawable.start() else resultDrawable.stop()
    }

    protected fun updateDrawable(drawable: Drawable?) {
        val current = getDrawable()
        (current as? Animatable)?.stop()
        setDrawable(drawable)
        updateAnimation()
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }
}
