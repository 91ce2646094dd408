/*
 * Gives both server steps one layout and one flow. onCreateView inflates the shared form and lets
 * the subclass label it through bindViews. fillTrack copies the chosen server's settings from the
 * track into the fields, and readServerSettings reads them back. On "next", a form that passes
 * validateInput goes to saveSettings, and one that fails shows the inline error; sign-in errors
 * from the direct-login model show in the same error view.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.common.util.NullableStrings;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;

/**
 * A server settings step (IMAP or SMTP): host, port, login and password of one server. The step
 * names its texts in {@link #bindViews}; "next" checks the form and hands it to {@link #saveSettings}.
 */
public abstract class GimapServerPrefsBaseFragment extends BaseGimapFragment<GimapDirectLoginViewModel> {

    /**
     * These are found once in onCreateView, before bindViews runs, so subclasses can use them.
     */
    protected View formLayout;
    protected View actionsLayout;
    protected TextInputLayout emailInputLayout;
    protected TextView loginTitle;

    /**
     * Picks which of the track's two servers this step edits, so fillTrack and readServerSettings
     * can stay shared.
     */
    @NonNull
    abstract GimapServerSettings getServerSettings(@NonNull GimapTrack track);

    protected abstract void bindViews(@NonNull View view);

    protected abstract void saveSettings(View view);

    @Override
    protected GimapDirectLoginViewModel createViewModel(PassportProcessGlobalComponent component) {
        // Each step gets its own direct-login model, built over the track model from
        // getTrackViewModel and the process component's event reporter and login controller.
        return new GimapDirectLoginViewModel(getTrackViewModel(), component.getEventReporter(), component.getCore().getLoginController());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.passport_fragment_gimap_server_prefs, container, false);
        formLayout = view.findViewById(R.id.gimap_server_prefs_form);
        actionsLayout = view.findViewById(R.id.gimap_server_prefs_actions);
        emailInputLayout = view.findViewById(R.id.gimap_email_input_layout);
        loginTitle = view.findViewById(R.id.gimap_login_title);
        // Runs after the shared views are found, so the subclass can set its own texts and hints
        // on them.
        bindViews(view);
        // The click reads the form anew each time, so edits made after a failed check are picked
        // up.
        view.findViewById(R.id.gimap_button_next).setOnClickListener(v -> {
            if (validateInput()) {
                saveSettings(view);
            } else {
                showError(R.string.passport_gimap_err_fill_in_fields);
            }
        });
        return view;
    }

    // The steps take no arguments.
    @Override
    protected void onArgumentsReady(@NonNull Bundle args) {
    }

    @Override
    protected void fillTrack(@NonNull GimapTrack track) {
        // Host, login and password are written even when null, which empties those fields.
        GimapServerSettings settings = getServerSettings(track);
        View view = getView();
        setInputText(view, R.id.gimap_edit_host, settings.getHost());
        // An empty port keeps the step's usual one.
        if (settings.getPort() != null) {
            setInputText(view, R.id.gimap_input_port, settings.getPort());
        }
        setInputText(view, R.id.gimap_edit_login, settings.getLogin());
        setInputText(view, R.id.gimap_edit_password, settings.getPassword());
    }

    /** The form as it stands; without a view, what the track holds. */
    @NonNull
    protected GimapServerSettings readServerSettings() {
        View view = getView();
        // Before the view exists or after it is gone, validation falls back on the track's saved
        // settings.
        if (view == null) {
            return getServerSettings(getTrack());
        }
        return new GimapServerSettings(readInput(view, R.id.gimap_edit_host), readInput(view, R.id.gimap_input_port),
                readInput(view, R.id.gimap_edit_login), readInput(view, R.id.gimap_edit_password));
    }

    /** Every field filled, the port a number from 1 to 65535. */
    protected boolean validateInput() {
        GimapServerSettings settings = readServerSettings();
        String port = settings.getPort();
        // The port must be digits only and at most five of them, which keeps parseInt from
        // overflowing. "8080" passes, "99999" parses but fails the 65535 bound, and "0" fails the
        // lower bound.
        return settings.getHost() != null && settings.getLogin() != null && settings.getPassword() != null
                && port != null && TextUtils.isDigitsOnly(port) && port.length() <= 5
                && Integer.parseInt(port) >= 1 && Integer.parseInt(port) <= 65535;
    }

    @Override
    protected void onGimapError(@NonNull GimapError errorCode) {
        // Known sign-in errors reuse the inline error view and show the code's title.
        showError(errorCode.titleRes);
    }

    private void showError(@StringRes int textRes) {
        TextView error = getView().findViewById(R.id.gimap_server_prefs_error);
        error.setText(textRes);
        error.setVisibility(View.VISIBLE);
    }

    protected static void setViewText(@NonNull View view, int id, @StringRes int textRes) {
        ((TextView) view.findViewById(id)).setText(textRes);
    }

    protected static void setInputHint(@NonNull View view, int id, @StringRes int hintRes) {
        ((EditText) view.findViewById(id)).setHint(hintRes);
    }

    protected static void setInputText(@NonNull View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    private static String readInput(View view, int id) {
        // Values are trimmed first, so a field holding only spaces reaches normalize as an empty
        // string.
        return NullableStrings.INSTANCE.normalize(((EditText) view.findViewById(id)).getText().toString().trim());
    }
}
