/*
 * Provides the base for parcelable config assets identified by a string id. The constructor keeps
 * the given id and builds a second, versioned id by appending a suffix when getLegacyVersion
 * returns a version; getId exposes the versioned form. Equality and hashing use only the
 * unversioned id and the exact runtime class. Subclasses must call super.writeToParcel first and
 * read their own fields after super(in), so the two id strings stay at the front of the parcel.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Abstract class that define every config entry
 */
public abstract class AbstractAsset implements Parcelable {

    private String stringId;
    private String stringIdWithVersion;

    /**
     * Reads in the same order writeToParcel writes. The versioned id is restored as stored, not
     * rebuilt from getLegacyVersion.
     */
    protected AbstractAsset(Parcel in) {
        stringId = in.readString();
        stringIdWithVersion = in.readString();
    }

    public AbstractAsset(@NonNull String identifier) {
        stringId = identifier;
        stringIdWithVersion = stringId;

        // This overridable call runs during base construction, before a subclass's own fields are
        // set. Example: identifier "brush" with version 1.2.3 gives "brush-v1_2_3".
        SemVersion version = getLegacyVersion();
        if (version != null) {
            String legacyVersion = "-v" + version.getMajor() + "_" + version.getMinor() + "_" + version.getPatch();
            stringIdWithVersion = stringIdWithVersion + legacyVersion;
        }

    }

    @NonNull
    public abstract Class<? extends AbstractAsset> getConfigType();

    public String getId() {
        return stringIdWithVersion;
    }

    public String getIdWithoutVersion() {
        return stringId;
    }

    /**
     * Don't use this function, it's made for the migration of legacy version ID's
     *
     * @return a version that is appended to the ID, or null for none
     */
    public SemVersion getLegacyVersion() {
        return null;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AbstractAsset that = (AbstractAsset) o;

        // The version suffix is ignored, so same-class assets with equal base ids but different
        // legacy versions are equal.
        return stringId != null ? stringId.equals(that.stringId) : that.stringId == null;
    }

    @Override
    public int hashCode() {
        return (stringId != null ? stringId.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stringId);
        dest.writeString(stringIdWithVersion);
    }
}
