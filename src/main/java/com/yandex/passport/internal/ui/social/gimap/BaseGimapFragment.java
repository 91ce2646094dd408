/*
 * Base fragment for the gimap login screens, which share one track of form values held by the
 * activity's track view model. On a fresh start, once view state is restored, the subclass copies
 * the track into its form through fillTrack and then gets its arguments. On the next back stack
 * change, a listener writes the form back into the track through updateTrack, hides the progress
 * dialog and unregisters itself. Error events are mapped to GimapError codes: those the screen
 * handles go to onGimapError, and all others become a snackbar.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.yandex.passport.R;
import com.yandex.passport.internal.ui.DialogUtil;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.base.BaseViewModelFragment;
import com.yandex.passport.internal.ui.base.FragmentBackStack;
import com.yandex.passport.internal.ui.base.FragmentBackStackHost;
import com.yandex.passport.legacy.Preconditions;

import java.util.regex.Pattern;

public abstract class BaseGimapFragment<V extends BaseViewModel> extends BaseViewModelFragment<V> {
    private static final Pattern EMAIL_PATTERN = Pattern.compile(".+@.+", Pattern.CASE_INSENSITIVE);

    /**
     * Created in onCreateView, so setDialogVisible and onDestroyView rely on a view having been
     * created first.
     */
    private Dialog dialog;

    // Writes the form into the track on the next back stack change, then stops listening.
    private final FragmentBackStack.OnChangeListener backStackListener = new FragmentBackStack.OnChangeListener() {
        @Override
        public void onBackStackChanged(FragmentBackStack backStack) {
            applyTrackUpdate();
            setDialogVisible(false);
            // Removing itself means only the first change after a view is created writes the
            // track; the next onCreateView registers the listener again.
            getBackStack().removeOnChangeListener(this);
        }
    };

    private FragmentBackStack getBackStack() {
        // Throws ClassCastException if the hosting activity does not implement
        // FragmentBackStackHost.
        return ((FragmentBackStackHost) requireActivity()).getFragmentBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = DialogUtil.createProgressDialog(requireContext());
        getBackStack().addOnChangeListener(backStackListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        dialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Without a view there is no form to fill, so both the track fill and argument handling
        // are skipped.
        if (getView() == null) {
            return;
        }

        // After recreation the form's views restore their own saved text, so the track is copied
        // into the form only on a fresh start.
        if (savedInstanceState == null) {
            fillTrack(getTrack());
        }

        // Throws if arguments are missing; the subclasses' newInstance methods set an empty Bundle
        // so this check passes.
        Bundle arguments = Preconditions.checkNotNull(getArguments());
        onArgumentsReady(arguments);
    }

    protected abstract void onArgumentsReady(@NonNull Bundle args);

    @Override
    protected final void onEventError(@NonNull EventError eventError) {
        GimapError errorCode = GimapError.fromErrorMessage(eventError.getErrorCode());
        // A null result means the code is not a GimapError code, so it is reported and shown as a
        // generic or network message.
        if (errorCode == null) {
            com.yandex.passport.internal.di.DiGraphHolder.INSTANCE.getPassportProcessGlobalComponent().getEventReporter().reportError(eventError.getException());
            // Matches the code GimapIdentifierViewModel posts when an IOException occurs.
            if (eventError.getErrorCode().equals("network error")) {
                showSnackbar(getString(R.string.passport_error_network));
            } else {
                showSnackbar(getString(R.string.passport_error_unknown));
            }

        } else {
            if (GimapError.isHandledByScreen(errorCode)) {
                onGimapError(errorCode);
            } else {
                showSnackbar(getString(errorCode.titleRes));
            }
        }
    }

    protected abstract void onGimapError(@NonNull GimapError errorCode);

    @Override
    protected final void setDialogVisible(boolean visible) {
        if (visible) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    protected abstract void fillTrack(@NonNull GimapTrack track);

    protected boolean isEmailValid(String email) {
        // The emptiness check covers null before the matcher is reached, so null and "" return
        // false.
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email).find();
    }

    protected final GimapTrackViewModel getTrackViewModel() {
        return ((MailGIMAPActivity) requireActivity()).getTrackViewModel();
    }

    @NonNull
    protected GimapTrack getTrack() {
        return getTrackViewModel().getCurrentTrack();
    }

    @NonNull
    protected abstract GimapTrack updateTrack(@NonNull GimapTrack track);

    protected void showSnackbar(String message) {
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(message);
        // Enlarges the whole message to 1.2 times normal size.
        builder.setSpan(new RelativeSizeSpan(1.2f), 0, builder.length(), 0);

        // Requires the activity layout to contain a view with id container.
        Snackbar.make(requireActivity().findViewById(R.id.container), builder, Snackbar.LENGTH_LONG).show();
    }

    protected final GimapTrack applyTrackUpdate() {
        // Hands updateTrack to the track view model as the function that transforms the current
        // track, and returns the track it produces.
        return getTrackViewModel().updateTrack(this::updateTrack);
    }
}
