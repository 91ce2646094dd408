/*
 * A single cell with a cursor view and a number view, where any shown text is masked with a dot.
 * Callers drive it through setState with one State value. setState first starts or cancels the
 * cursor blink, then sets the visibility, text and color of both views, and finally records the
 * state. init inflates the layout, resolves the two colors and applies Idle.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

class SecretNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Visual states of the cell. Object states are matched with ==, while Text and CursorVisible
     * carry data and are matched with is.
     */
    sealed class State {
        object Idle : State()
        object Error : State()
        object Placeholder : State()
        class Text(val value: String) : State()
        object CursorBlinking : State()
        class CursorVisible(val isVisible: Boolean) : State()
        object Inactive : State()
    }

    /**
     * Number text colors: the active one comes from a theme attribute, the inactive one from a
     * color resource.
     */
    private val colorActive: Int
    private val colorInactive: Int

    private val binding: SecretNumberBinding
    private var state: State = State.Idle

    init {
        binding = SecretNumberBinding.inflate(LayoutInflater.from(context), this, true)

        colorActive = binding.root.context.theme.resolveThemeColor(ColorIds.numberColor)
        colorInactive = ContextCompat.getColor(binding.root.context, DimenIds.inactiveNumberColor)

        // Applies Idle, so both views start hidden and no blink runs.
        setState(state)
    }

    private fun updateCursorAnimation(state: State) {
        // Loads a fresh animation on each call, restarting the blink. CursorVisible starts it even
        // when its isVisible is false. Every other state cancels any running animation.
        if (state is State.CursorVisible || state == State.CursorBlinking) {
            val anim = AnimationUtils.loadAnimation(binding.root.context, AnimIds.cursorBlink)
            binding.paymentsdkNumberViewCursor.startAnimation(anim)
        } else if (state == State.Placeholder
            || state == State.Error
            || state == State.Idle
            || state == State.Inactive
            || state is State.Text
        ) {
            binding.paymentsdkNumberViewCursor.animation?.cancel()
        }
    }

    fun setState(state: State) {
        updateCursorAnimation(state)
        when {
            state == State.Placeholder -> {
                binding.paymentsdkNumberViewCursor.isInvisible = true
                // Placeholder, Error and Inactive all show the dot and differ only in text color:
                // active, red or inactive.
                binding.paymentsdkNumberViewNumber.text = "·"
                binding.paymentsdkNumberViewNumber.isVisible = true
                binding.paymentsdkNumberViewNumber.setTextColor(colorActive)
            }
            state == State.Idle -> {
                binding.paymentsdkNumberViewCursor.isInvisible = true
                binding.paymentsdkNumberViewNumber.isInvisible = true
            }
            state is State.Text -> {
                binding.paymentsdkNumberViewNumber.setTextColor(colorActive)
                binding.paymentsdkNumberViewCursor.isInvisible = true
                binding.paymentsdkNumberViewNumber.isVisible = true
                binding.paymentsdkNumberViewNumber.text = state.value
                // Shows the entered value for 200 ms, then replaces it with the dot.
                binding.paymentsdkNumberViewNumber.postDelayed({
                    binding.paymentsdkNumberViewNumber.text = "·"
                }, 200L)
            }
            state == State.Error -> {
                binding.paymentsdkNumberViewCursor.isInvisible = true
                binding.paymentsdkNumberViewNumber.isVisible = true
                binding.paymentsdkNumberViewNumber.text = "·"
                binding.paymentsdkNumberViewNumber.setTextColor(Color.RED)
            }
            state == State.CursorBlinking -> {
                binding.paymentsdkNumberViewCursor.isVisible = true
                binding.paymentsdkNumberViewNumber.isInvisible = true
            }
            state is State.CursorVisible -> {
                // The cursor follows isVisible: true shows it and false sets it GONE. The blink
                // animation runs either way.
                binding.paymentsdkNumberViewCursor.isVisible = state.isVisible
                // Unlike the other states, this hides the number with GONE rather than INVISIBLE,
                // so the number takes no layout space.
                binding.paymentsdkNumberViewNumber.isVisible = false
            }
            state == State.Inactive -> {
                binding.paymentsdkNumberViewCursor.isInvisible = true
                binding.paymentsdkNumberViewNumber.isVisible = true
                binding.paymentsdkNumberViewNumber.text = "·"
                binding.paymentsdkNumberViewNumber.setTextColor(colorInactive)
            }
        }

        // Recorded after the views change. Besides this write, only init reads the field.
        this.state = state
    }

}
