/*
 * IMAP step of the server settings form. It fills in IMAP labels and hints and a default port. On
 * save it writes the form into the track's IMAP settings and starts a direct login with the
 * forImapLogin form of the updated track. An SMTP_INCOMPLETE_PARAMS error hides this form and
 * makes the activity show the SMTP step; other errors go to the base handling.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.yandex.passport.R;

public class GimapImapSettingsFragment extends GimapServerPrefsBaseFragment {

    public static final String TAG = "s";

    @NonNull
    public static GimapImapSettingsFragment newInstance() {
        GimapImapSettingsFragment gimapImapSettingsFragment = new GimapImapSettingsFragment();
        // An empty Bundle is set because BaseGimapFragment requires non-null arguments.
        gimapImapSettingsFragment.setArguments(new Bundle());
        return gimapImapSettingsFragment;
    }

    @Override
    @NonNull
    GimapServerSettings getServerSettings(@NonNull GimapTrack track) {
        return track.getImapSettings();
    }

    @Override
    protected void bindViews(@NonNull View view) {
        setViewText(view, R.id.gimap_server_prefs_step_text, R.string.passport_gimap_server_prefs_imap_step_text);
        setViewText(view, R.id.gimap_server_prefs_title, R.string.passport_gimap_server_prefs_imap_title);
        setInputHint(view, R.id.gimap_edit_host, R.string.passport_gimap_server_prefs_imap_host_hint);
        setInputText(view, R.id.gimap_input_port, String.valueOf(993));
        setInputHint(view, R.id.gimap_edit_login, R.string.passport_gimap_server_prefs_imap_login_hint);
        setInputHint(view, R.id.gimap_edit_password, R.string.passport_gimap_server_prefs_imap_pass_hint);
    }

    /**
     * applyTrackUpdate stores the form in the shared track before login, so the entered values
     * survive moving to the SMTP step. The cast requires the view model to be a
     * GimapDirectLoginViewModel.
     */
    @Override
    protected void saveSettings(View view) {
        ((GimapDirectLoginViewModel) viewModel).loginAction.execute(applyTrackUpdate().forImapLogin());
    }

    @NonNull
    @Override
    protected GimapTrack updateTrack(@NonNull GimapTrack track) {
        // Only the IMAP settings are replaced; the rest of the track is kept.
        return track.withImapSettings(readServerSettings());
    }

    @Override
    protected void onGimapError(@NonNull GimapError errorCode) {
        // This error means IMAP login needs SMTP settings too, so the user is moved on to the SMTP
        // step instead of seeing an error.
        if (errorCode == GimapError.SMTP_INCOMPLETE_PARAMS) {
            hideFormAndClose();
        } else {
            super.onGimapError(errorCode);
        }
    }

    private void hideFormAndClose() {
        // The form and its actions are hidden before the activity switches screens.
        formLayout.setVisibility(View.GONE);
        actionsLayout.setVisibility(View.GONE);
        ((MailGIMAPActivity) requireActivity()).showSmtpSettings();
    }
}
