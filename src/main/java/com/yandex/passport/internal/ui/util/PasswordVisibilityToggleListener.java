/*
 * Masks or reveals an EditText's password on clicks of a Checkable view, inverting its checked
 * state and keeping the cursor position across the switch.
 */
package com.yandex.passport.internal.ui.util;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

public class PasswordVisibilityToggleListener implements View.OnClickListener {

    private final EditText editText;

    public PasswordVisibilityToggleListener(EditText editText) {
        this.editText = editText;
    }

    private void applyPasswordVisibility(Checkable checkable, boolean isChecked) {
        checkable.setChecked(isChecked);

        int selectionStart = editText.getSelectionStart();
        // Branches on the view's state after setChecked, so a checked view reveals the text and an
        // unchecked one masks it.
        if (!checkable.isChecked()) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        editText.setSelection(selectionStart);
    }

    @Override
    public void onClick(View v) {
        // The clicked view must implement Checkable or this cast throws ClassCastException.
        Checkable checkable = (Checkable) v;

        applyPasswordVisibility(checkable, !checkable.isChecked());
    }
}
