package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import state.SavedState;

/**
 * Creator of SavedState: a parcelled empty state carries no super state and comes back as EMPTY.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
        // Only the empty state may be parcelled, so any super state found is rejected.
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        // Always the shared EMPTY instance, never a new object.
        return SavedState.EMPTY;
    }

    @Override
    public SavedState createFromParcel(Parcel in) {
        // A null loader makes the parcel use its default class loader.
        return createFromParcel(in, null);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
