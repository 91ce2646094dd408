/*
 * View holder that inflates a shine layout and runs its shine animation only while attached. The
 * animation starts in onBrickAttach and is cancelled in onBrickDetach.
 */
package unnamed

import android.animation.AnimatorSet
import android.view.ViewGroup
import android.widget.ImageView
import com.yandex.bricks.BrickViewHolder

class ShineBrick(containerView: ViewGroup) :
    BrickViewHolder<Any, Void>(ViewInflater.inflate(containerView, ChatCreateLayout.shine_layout)) {
    private val containerView: ViewGroup
    private val shineView: ImageView
    private val shineAnimator: AnimatorSet
    /**
     * Every pair of keys compares equal. refresh still binds a new Any() on each call.
     */
    protected override fun isSameKey(prevKey: Any, newKey: Any): Boolean {
        return true
    }

    fun refresh() {
        bindKey(Any())
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        shineAnimator.start()
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        shineAnimator.cancel()
    }

    /**
     * shineView must be looked up before the animator is built, because the animator is created
     * from it.
     */
    init {
        this.containerView = containerView
        shineView = itemView.requireViewById(MessengerViewIds.shine)
        shineAnimator = ShineAnimations.createShineAnimator(containerView, shineView)
    }
}
