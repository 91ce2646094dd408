/*
 * Builds a warning dialog from an inflated layout. The setters store the title, message, button
 * texts, listeners and cancel flags in fields, and create() applies them all to a new
 * WarningDialog in one pass. create() sets the cancel behaviour and content view, shows the dialog
 * and widens its window to full width. It then finds the title, message and button views by id and
 * fills them. A title or button whose text is null or empty is hidden with GONE rather than shown
 * blank, and either button runs its listener, if one was set, before it dismisses the dialog.
 */
package com.yandex.passport.internal.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yandex.passport.R;

import unnamed.WarningDialog;

public class WarningDialogBuilder {
    private final Context context;

    private CharSequence title;

    private CharSequence message;

    private DialogInterface.OnCancelListener cancelListener;

    /**
     * Both cancel flags default to true, so a dialog built without these setters can be dismissed
     * with the back press and by touching outside it.
     */
    private boolean cancelable = true;

    private boolean canceledOnTouchOutside = true;

    private CharSequence positiveText;

    private DialogInterface.OnClickListener positiveListener;

    private CharSequence negativeText;

    private DialogInterface.OnClickListener negativeListener;

    /**
     * Must name a layout that contains all five view ids looked up in create(), because the views
     * found there are used without null checks.
     */
    private final int layoutResId;

    public WarningDialogBuilder(Context context) {
        this(context, R.layout.passport_warning_dialog);
    }

    public WarningDialogBuilder(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public WarningDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public WarningDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * getString returns a plain String, so any styling in the message or title resource is
     * dropped, while the button setters use getText and keep styled spans.
     */
    public WarningDialogBuilder setMessage(int messageResId) {
        this.message = context.getString(messageResId);
        return this;
    }

    public WarningDialogBuilder setNegativeButton(int negativeResId,
                                                  DialogInterface.OnClickListener onClickListener) {
        this.negativeText = context.getText(negativeResId);
        this.negativeListener = onClickListener;
        return this;
    }

    public WarningDialogBuilder setOnCancelListener(
            DialogInterface.OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
        return this;
    }

    public WarningDialogBuilder setPositiveButton(int positiveResId,
                                                  DialogInterface.OnClickListener onClickListener) {
        this.positiveText = context.getText(positiveResId);
        this.positiveListener = onClickListener;
        return this;
    }

    public WarningDialogBuilder setTitle(int titleResId) {
        this.title = context.getString(titleResId);
        return this;
    }

    public WarningDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public WarningDialog create() {
        final WarningDialog dialog = new WarningDialog(context);

        dialog.setOnCancelListener(cancelListener);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setContentView(layoutResId);

        // Replaces the window's default background, so only what the layout itself draws is
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //фикс чтобы диалог был шире
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Starts from a copy of the window's current attributes, so assigning them back changes
        // only the width.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        dialog.show();
        dialog.getWindow().setAttributes(params);

        final Button negativeButton = dialog.findViewById(R.id.button_dialog_negative);
        final Button positiveButton = dialog.findViewById(R.id.button_dialog_positive);
        final TextView messageView = dialog.findViewById(R.id.text_dialog_message);
        final TextView titleView = dialog.findViewById(R.id.text_dialog_title);
        final FrameLayout contentLayout = dialog.findViewById(R.id.warning_dialog_content);

        positiveButton.setOnClickListener(view -> onPositiveClick(dialog, view));
        negativeButton.setOnClickListener(view -> onNegativeClick(dialog, view));

        // TextUtils.isEmpty treats a null title and a zero-length title alike, so a builder whose
        // setTitle was never called shows no title row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);

        messageView.setVisibility(contentResId == 0 ? View.VISIBLE : View.GONE);
        if (contentResId != 0) {
            LayoutInflater.from(context).inflate(contentResId, contentLayout);
        } else {
            messageView.setText(message);
        }

        // A button stays hidden unless its setter gave it non-empty text; a button whose listener
        // is null still shows, and clicking it only dismisses.
        positiveButton.setVisibility(TextUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);
        positiveButton.setText(positiveText);

        negativeButton.setVisibility(TextUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
        negativeButton.setText(negativeText);

        return dialog;
    }

    public WarningDialog show() {
        WarningDialog dialog = create();
        dialog.show();

        return dialog;
    }

    private int contentResId;

    /**
     * Calls the caller's listener with BUTTON_POSITIVE before dismissing, so the listener runs
     * while the dialog is still open; the clicked view is ignored.
     */
    private void onPositiveClick(WarningDialog dialog, View v) {
        if (positiveListener != null) {
            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        dialog.dismiss();
    }

    private void onNegativeClick(WarningDialog dialog, View v) {
        if (negativeListener != null) {
            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.dismiss();
    }
}
