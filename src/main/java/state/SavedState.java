package state;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SavedStateCreator;

public abstract class SavedState implements Parcelable {

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(4);

    /**
     * Marker for "no state has been saved". Passing it to
     * {@link #SavedState(Parcelable)} stores {@code null} as the super state.
     */
    public final static EmptyState EMPTY = new EmptyState();

    /**
     * Restores a previously saved state from a {@link Parcel}. A missing
     * super state is replaced by {@link #EMPTY}.
     *
     * @param source    parcel to read the saved state from
     * @param loader    {@link ClassLoader} to load custom parcelables with
     */
    public SavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A parcel without a super state yields EMPTY rather than null, so superState is non-null
        // after restoring.
        this.superState = superState != null ? superState : EMPTY;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }

    /**
     * The {@link Parcelable} state saved by the superclass.
     */
    public final Parcelable superState;

    /**
     * Constructs a state without a super state.
     */
    public SavedState() {
        this.superState = null;
    }

    /**
     * Constructs a SavedState from the Parcelable saved state of the
     * superclass.
     *
     * @param superState The superclass Parcelable saved state
     */
    public SavedState(Parcelable superState) {
        // Null is refused here; callers with nothing to store pass EMPTY, which is kept as null.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY ? superState : null;
    }
}
