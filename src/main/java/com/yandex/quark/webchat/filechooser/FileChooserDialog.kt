/*
 * A bottom sheet that offers three file sources (camera capture, file picker and gallery) and
 * passes each tap to an optional Listener. onCreate inflates the binding, wires clicks and insets,
 * starts theme observation and sets the content view. The binding has to exist before observeTheme
 * runs, because applyDialogTheme reads it. While the dialog is at least started, each theme
 * emission recolours the text, icons, dividers and sheet background.
 */
package com.yandex.quark.webchat.filechooser

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.quark.utils.extension.doOnApplyWindowInsets
import com.yandex.quark.utils.extension.setBackgroundTint
import com.yandex.quark.utils.extension.setTextColor
import com.yandex.quark.utils.extension.toColorInt
import com.yandex.quark.webchat.R
import com.yandex.quark.webchat.databinding.QuarkWebchatFileChooserBottomSheetBinding
import kotlinx.coroutines.launch

internal class FileChooserDialog(context: Context) : BottomSheetDialog(context, R.style.WebChat_FileChooser_Dialog_Theme) {

    private lateinit var binding: QuarkWebchatFileChooserBottomSheetBinding

    /**
     * The listener is read at click time, so it can be set or replaced after the dialog is shown.
     * When it is null, taps do nothing.
     */
    var listener: Listener? = null

    private val colorTheme = FileChooserTheme(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Keeps the soft keyboard hidden when the window gains focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setCancelable(true)
        // When the sheet is dragged down, it goes straight from expanded to hidden without
        // stopping in the collapsed state.
        behavior.skipCollapsed = true
        binding = QuarkWebchatFileChooserBottomSheetBinding.inflate(LayoutInflater.from(context))

        with(binding) {
            capturePhoto.setOnClickListener {
                listener?.capturePhoto()
            }

            chooseFile.setOnClickListener {
                listener?.chooseFile()
            }
            chooseFromGallery.setOnClickListener {
                listener?.choosePhoto()
            }

            // Keeps the sheet content above the bottom system inset.
            root.doOnApplyWindowInsets { _, insets, _, _ ->
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                binding.root.updatePadding(bottom = bottom)
            }
        }

        observeTheme()
        setContentView(binding.root)
    }

    private fun observeTheme() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on the next start, which applies the
            // theme again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored, and applyDialogTheme reads the current colours
                // from colorTheme.
                colorTheme.getTheme().collect {
                    applyDialogTheme()
                }
            }
        }
    }

    private fun applyDialogTheme() {
        for (view in arrayOf(binding.chooseFile, binding.chooseFromGallery, binding.capturePhoto)) {
            val color = colorTheme.getColor(FileChooserColorKey.TextAndIconPrimary)
            view.setTextColor(color)
            TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color.toColorInt()))
        }

        for (divider in arrayOf(binding.divider1.root, binding.divider2.root)) {
            divider.dividerColor = colorTheme.getColor(FileChooserColorKey.Separator).toColorInt()
        }

        // The sheet container belongs to the Material dialog rather than the binding, so it is
        // found by id. Tinting is skipped when the view is absent.
        findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundTint(colorTheme.getColor(FileChooserColorKey.BackgroundPrimary))
    }

    /**
     * Callbacks for the three options, one for each button.
     */
    interface Listener {
        fun capturePhoto()

        fun chooseFile()

        fun choosePhoto()
    }
}
