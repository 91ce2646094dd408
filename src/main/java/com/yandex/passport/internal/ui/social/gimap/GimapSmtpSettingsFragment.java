/*
 * SMTP step of the server settings form. Unlike the IMAP step, it shows an email field and
 * requires a valid address. On save it writes the email and SMTP settings into the track and
 * starts a direct login with the whole updated track. When filling the form from the track, it
 * adds the email to what the base fill does.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.common.util.NullableStrings;

public class GimapSmtpSettingsFragment extends GimapServerPrefsBaseFragment {

    public static final String TAG = "z";

    @NonNull
    public static GimapSmtpSettingsFragment newInstance() {
        GimapSmtpSettingsFragment gimapSmtpSettingsFragment = new GimapSmtpSettingsFragment();
        gimapSmtpSettingsFragment.setArguments(new Bundle());
        return gimapSmtpSettingsFragment;
    }

    @NonNull
    @Override
    GimapServerSettings getServerSettings(@NonNull GimapTrack track) {
        return track.getSmtpSettings();
    }

    @Override
    protected boolean validateInput() {
        // The email is checked only after the base fields pass, because the && stops at the first
        // false.
        return super.validateInput() && isEmailValid(getEmail());
    }

    @Override
    protected void bindViews(@NonNull View view) {
        setViewText(view, R.id.gimap_server_prefs_step_text, R.string.passport_gimap_server_prefs_smtp_step_text);
        setViewText(view, R.id.gimap_server_prefs_title, R.string.passport_gimap_server_prefs_smtp_title);
        setInputHint(view, R.id.gimap_edit_host, R.string.passport_gimap_server_prefs_smtp_host_hint);
        setInputText(view, R.id.gimap_input_port, String.valueOf(465));
        setInputHint(view, R.id.gimap_edit_login, R.string.passport_gimap_server_prefs_smtp_login_hint);
        setInputHint(view, R.id.gimap_edit_password, R.string.passport_gimap_server_prefs_smtp_pass_hint);
        // The email title and input are made visible only on this step; the IMAP step leaves them
        // as laid out.
        view.findViewById(R.id.gimap_email_title).setVisibility(View.VISIBLE);
        emailInputLayout.setVisibility(View.VISIBLE);
        loginTitle.setText(R.string.passport_login);
    }

    /**
     * Sends the whole updated track, not the forImapLogin form used by the IMAP step, so login
     * uses both IMAP and SMTP settings.
     */
    @Override
    protected void saveSettings(View view) {
        ((GimapDirectLoginViewModel) viewModel).loginAction.execute(applyTrackUpdate());
    }

    private String getEmail() {
        // Surrounding whitespace is trimmed before the text is normalized.
        return NullableStrings.INSTANCE.normalize(emailInputLayout.getEditText().getText().toString().trim());
    }

    @Override
    protected void fillTrack(@NonNull GimapTrack track) {
        // The base fill runs first, then the email field is filled from the track.
        super.fillTrack(track);
        emailInputLayout.getEditText().setText(track.getEmail());
    }

    @NonNull
    @Override
    protected GimapTrack updateTrack(@NonNull GimapTrack track) {
        // The email from this form is stored in the track together with the SMTP settings.
        return track.withSmtpSettings(getEmail(), readServerSettings());
    }
}
