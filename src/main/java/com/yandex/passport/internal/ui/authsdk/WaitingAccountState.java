/*
 * A holding state while an account-selection or login screen is open. proceed always returns null,
 * so processing stops until AuthSdkViewModel.onActivityResult reads uid and isChangeRequested and
 * decides between restarting with a fallback account and finishing.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.entities.Uid;

class WaitingAccountState extends BaseState implements Parcelable {

    /**
     * The account to return to if selection is cancelled; null means there is none, and the screen
     * finishes.
     */
    final Uid uid;
    final boolean isChangeRequested;

    WaitingAccountState(Uid uid) {
        this(uid, false);
    }

    WaitingAccountState(Uid uid, boolean isChangeRequested) {
        this.uid = uid;
        this.isChangeRequested = isChangeRequested;
    }

    @Override
    public BaseState proceed(AuthSdkViewModel viewModel) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uid, flags);
        // Written as a single byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte((byte) (isChangeRequested ? 1 : 0));
    }

    private WaitingAccountState(Parcel in) {
        super(in);
        uid = in.readParcelable(Uid.class.getClassLoader());
        isChangeRequested = in.readByte() != 0;
    }

    public static final Creator<WaitingAccountState> CREATOR = new Creator<WaitingAccountState>() {
        @Override
        public WaitingAccountState createFromParcel(Parcel source) {
            return new WaitingAccountState(source);
        }

        @Override
        public WaitingAccountState[] newArray(int size) {
            return new WaitingAccountState[size];
        }
    };
}
