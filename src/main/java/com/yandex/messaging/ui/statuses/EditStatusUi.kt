/*
 * Builds the edit-status screen from an XML layout and turns its view state into a
 * CustomStatusPreset for a caller-supplied callback. bind prepares the text field and focus
 * handling, fills the views from the existing status or from defaults, and then registers
 * listeners on the input, the status text view and the switch. Every such change runs
 * submitStatus, which reads the current state of all three views and passes a preset, or null for
 * blank input, to the callback. The switch is the shared flag: checked means Default availability
 * with notifications on, and unchecked means Dnd with notifications muted.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.XmlUi
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.views.KeyboardAwareEmojiEditText
import kotlinx.coroutines.launch
import unnamed.AttrResources
import unnamed.ChatCreateLayout
import unnamed.CustomStatus
import unnamed.IntegerResources
import unnamed.MessengerViewIds
import unnamed.RootViewProvider
import unnamed.TextInputIds
import unnamed.WhitespaceFilter
import unnamed.hideKeyboard
import androidx.lifecycle.lifecycleScope
import unnamed.requireLifecycleOwner
import unnamed.ContextColorHelper

class EditStatusUi(private val activity: Activity) : XmlUi<ConstraintLayout>(activity, ChatCreateLayout.editStatus),
    RootViewProvider<ConstraintLayout> {

    val brickContainer = viewFinder().find(MessengerViewIds.editStatusBrickContainer) as BrickSlotView
    val statusTextView = viewFinder().find(MessengerViewIds.editStatusEmoji) as TextView
    private val inputLayout = viewFinder().find(MessengerViewIds.editStatusInputLayout) as TextInputLayout
    private val editText = viewFinder().find(MessengerViewIds.editStatusInput) as KeyboardAwareEmojiEditText
    private val statusSwitch = viewFinder().find(MessengerViewIds.editStatusSwitch) as SwitchCompat
    val clearButton = viewFinder().find(MessengerViewIds.editStatusClear) as TextView
    private val container = viewFinder().find(MessengerViewIds.editStatusContainer) as ConstraintLayout
    val stubView = viewFinder().find(MessengerViewIds.editStatusStub) as ViewStub

    /**
     * The preset is rebuilt from live view state on every call, so it reflects whichever view
     * changed last. For example, input "  busy  " with the switch off gives text "busy", Dnd and
     * muteNotification true. Whitespace-only input fails isNotBlank, so null is passed.
     */
    private fun submitStatus(delegate: (CustomStatusPreset?) -> Unit) {
        val availability =
            if (statusSwitch.isChecked) StatusAvailability.Default else StatusAvailability.Dnd

        val text = editText.editableText.takeIf { it.isNotBlank() }?.toString()?.trim()
            ?.let { statusText ->
                CustomStatusPreset(
                    customStatus = CustomStatus(
                        emoji = statusTextView.text.toString(),
                        text = statusText
                    ),
                    availability = availability,
                    muteNotification = statusSwitch.isChecked.not()
                )
            }

        delegate.invoke(text)
    }

    /**
     * The checked state picks between two theme color attributes, and the resolved color tints the
     * status text view's current background drawable.
     */
    private fun updateBackgroundTint(sendNotifications: Boolean) {
        val backgroundColor = if (sendNotifications) {
            ContextColorHelper.resolveColor(activity, AttrResources.notificationsOnColor)
        } else {
            ContextColorHelper.resolveColor(activity, AttrResources.notificationsOffColor)
        }
        statusTextView.background.setTint(backgroundColor)
    }

    private fun configureEditText() {
        // Keep the icon at the top of the multi-line field
        with(inputLayout.requireViewById<CheckableImageButton>(TextInputIds.iconButton)) {
            updateLayoutParams<FrameLayout.LayoutParams> { gravity = Gravity.TOP }
        }
        // Turning off single-line mode and horizontal scrolling makes long statuses wrap inside
        // the field.
        editText.isSingleLine = false
        editText.setHorizontallyScrolling(false)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // The raw input type leaves out the multi-line flag, so the keyboard can offer the Done
        // action while the view still wraps.
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Assigning the array replaces any earlier filters. WhitespaceFilter runs first, then the
        // length cap read from the integer resource.
        editText.filters = arrayOf(
            WhitespaceFilter(),
            InputFilter.LengthFilter(activity.resources.getInteger(IntegerResources.editStatusMaxLength))
        )
    }

    private fun setupFocusListener() {
        // The lambda ignores the focus direction, so the keyboard is hidden whether the container
        // gains or loses focus.
        container.setOnFocusChangeListener { view, b -> view?.hideKeyboard() }
    }

    /**
     * The existing values are written before any listener is attached, so prefilling the text, the
     * status text view and the switch does not trigger the callback.
     */
    fun bind(arguments: EditStatusArguments, onPresetChanged: (CustomStatusPreset?) -> Unit) {
        setupFocusListener()
        configureEditText()
        val customStatus = arguments.customStatus
        if (customStatus != null) {
            statusTextView.text = customStatus.emoji
            editText.setText(customStatus.text, TextView.BufferType.EDITABLE)
            // Muted notifications map to an unchecked switch and the off tint.
            updateBackgroundTint(customStatus.muteNotifications.not())
            statusSwitch.isChecked = customStatus.muteNotifications.not()
            clearButton.visibility = View.VISIBLE
        } else {
            statusSwitch.isChecked = true
            statusTextView.text = "\uD83D\uDE03"
            editText.setText(null)
            updateBackgroundTint(true)
            clearButton.visibility = View.GONE
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = Unit

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The submission is launched in the owning lifecycle's scope rather than run
                // inside the watcher callback.
                editText.requireLifecycleOwner().lifecycleScope.launch {
                    submitStatus(onPresetChanged)
                }
            }
        })
        statusTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = Unit

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                statusTextView.requireLifecycleOwner().lifecycleScope.launch {
                    submitStatus(onPresetChanged)
                }
            }
        })
        // The tint is updated before submitting, so the color matches the availability in the
        // preset that is sent.
        statusSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            updateBackgroundTint(isChecked)
            submitStatus(onPresetChanged)
        }
    }

    companion object
}
