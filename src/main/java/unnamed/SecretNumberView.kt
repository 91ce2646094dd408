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
     * Display states. Objects are matched with ==, the two states carrying data with is.
     */
    sealed class State2 {
        object Idle : State2()
        object Error : State2()
        object Placeholder : State2()
        class Text(val value: String) : State2()
        object CursorBlinking : State2()
        class CursorVisible(val isVisible: Boolean) : State2()
        object Inactive : State2()
    }

    private val colorActive: Int
    private val colorInactive: Int

    private val binding: SecretNumberBinding
    private var state: State2 = State2.Idle

    /**
     * Colors are resolved from the inflated view's context, so inflation comes first; applying
     * Idle last starts both cursor and number hidden.
     */
    init {
        binding = SecretNumberBinding.inflate(LayoutInflater.from(context), this, true)

        colorActive = binding.root.context.theme.resolveThemeColor(ColorIds.numberColor)
        colorInactive = ContextCompat.getColor(binding.root.context, DimenIds.inactiveNumberColor)

        setState(state)
    }

    /**
     * Both cursor states start the blink animation, even CursorVisible(false); every other state
     * cancels a running one.
     */
    private fun updateCursorAnimation(state: State2) {
        if (state is State2.CursorVisible || state == State2.CursorBlinking) {
            val anim = AnimationUtils.loadAnimation(binding.root.context, AnimIds.cursorBlink)
            binding.paymentsdkNumberViewCursor.startAnimation(anim)
        } else if (state == State2.Placeholder
            || state == State2.Error
            || state == State2.Idle
            || state == State2.Inactive
            || state is State2.Text
        ) {
            binding.paymentsdkNumberViewCursor.animation?.cancel()
        }
    }

    fun setState(state: State2) {
        updateCursorAnimation(state)
        when {
            state == State2.Placeholder -> {
                binding.paymentsdkNumberViewCursor.isInvisible = true
                binding.paymentsdkNumberViewNumber.text = "·"
                binding.paymentsdkNumberViewNumber.isVisible = true
                binding.paymentsdkNumberViewNumber.setTextColor(colorActive)
            }
            state == State2.Idle -> {
                binding.paymentsdkNumberViewCursor.isInvisible = true
                binding.paymentsdkNumberViewNumber.isInvisible = true
            }
            state is State2.Text -> {
                binding.paymentsdkNumberViewNumber.setTextColor(colorActive)
                binding.paymentsdkNumberViewCursor.isInvisible = true
                binding.paymentsdkNumberViewNumber.isVisible = true
                binding.paymentsdkNumberViewNumber.text = state.value
                // The digit shows for 200 ms, then is masked with the same dot the other states
                // use.
                binding.paymentsdkNumberViewNumber.postDelayed({
                    binding.paymentsdkNumberViewNumber.text = "·"
                }, 200L)
            }
            state == State2.Error -> {
                binding.paymentsdkNumberViewCursor.isInvisible = true
                binding.paymentsdkNumberViewNumber.isVisible = true
                binding.paymentsdkNumberViewNumber.text = "·"
                // Error uses a fixed red instead of the theme color.
                binding.paymentsdkNumberViewNumber.setTextColor(Color.RED)
            }
            state == State2.CursorBlinking -> {
                binding.paymentsdkNumberViewCursor.isVisible = true
                binding.paymentsdkNumberViewNumber.isInvisible = true
            }
            state is State2.CursorVisible -> {
                // isVisible = false makes the number GONE here, while the other states keep its
                // space with isInvisible.
                binding.paymentsdkNumberViewCursor.isVisible = state.isVisible
                binding.paymentsdkNumberViewNumber.isVisible = false
            }
            state == State2.Inactive -> {
                binding.paymentsdkNumberViewCursor.isInvisible = true
                binding.paymentsdkNumberViewNumber.isVisible = true
                binding.paymentsdkNumberViewNumber.text = "·"
                // The inactive dot takes its color from resources, not the theme.
                binding.paymentsdkNumberViewNumber.setTextColor(colorInactive)
            }
        }

        this.state = state
    }

}
