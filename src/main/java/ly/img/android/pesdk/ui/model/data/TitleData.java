/*
 * Holds a display title for an asset identifier, either given directly or read from a string
 * resource, and writes it to and from a Parcel after the base asset fields.
 */
package ly.img.android.pesdk.ui.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;

public class TitleData extends AbstractAsset {
    public String name;

    public TitleData(@NonNull String identifier, @StringRes int resourceId) {
        super(identifier);
        // The resource is resolved once here, so name keeps the text that was returned at
        // construction time.
        this.name = PESDK.getAppResource().getString(resourceId);
    }

    public TitleData(@NonNull String identifier, String name) {
        super(identifier);
        this.name = name;
    }

    protected TitleData(Parcel in) {
        super(in);
        // Order matches writeToParcel: base fields, then the name string.
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public Class<? extends AbstractAsset> getConfigType() {
        return TitleData.class;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
    }

    public static final Parcelable.Creator<TitleData> CREATOR = new Parcelable.Creator<TitleData>() {
        public TitleData createFromParcel(Parcel in) {
            return new TitleData(in);
        }

        public TitleData[] newArray(int size) {
            return new TitleData[size];
        }
    };


}
