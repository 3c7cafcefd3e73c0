package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StyleRes;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The theme that should be set for the editor.
 */
public class UiConfigTheme extends Settings<UiConfigTheme.Event> implements Parcelable {
    @StateEvents
    enum Event {
        /**
         * Sent if this config objects state has been changed.
         */
        CONFIG_DIRTY
    }

    public static final Creator<UiConfigTheme> CREATOR = new Creator<UiConfigTheme>() {
        @Override
        public UiConfigTheme createFromParcel(Parcel in) {
            return new UiConfigTheme(in);
        }

        @Override
        public UiConfigTheme[] newArray(int size) {
            return new UiConfigTheme[size];
        }
    };

    /**
     * The theme. Defaults to 0.
     */
    @StyleRes
    private int theme = 0;

    public UiConfigTheme() {
        super(Event.class);
    }

    /**
     * Reads the theme after the superclass state, matching the order in writeToParcel.
     */
    protected UiConfigTheme(Parcel in) {
        super(in);
        this.theme = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The theme that should be set for the editor.
     *
     * @return The style resource.
     */
    @StyleRes
    public int getTheme() {
        // Returns 0 until setTheme is called; 0 is the initial value and is not a valid style
        // resource id.
        return theme;
    }

    /**
     * The theme that should be set for the editor.
     *
     * @param theme The style resource to be set.
     */
    public void setTheme(@StyleRes int theme) {
        this.theme = theme;
    }

    @Override
    public boolean hasChanges() {
        return false;
    }

    @Override
    public boolean hasNonDefaults() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel so the Parcel constructor reads it back in the same
        // position.
        dest.writeInt(this.theme);
    }
}
