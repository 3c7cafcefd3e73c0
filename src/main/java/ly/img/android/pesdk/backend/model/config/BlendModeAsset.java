/*
 * Pairs an asset id with a BlendMode and parcels the mode after the base id fields. Equality and
 * hashing look only at the blend mode, not at the id.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;

import ly.img.android.pesdk.backend.model.constant.BlendMode;

public class BlendModeAsset extends AbstractAsset {
    public static final Creator<BlendModeAsset> CREATOR = new Creator<BlendModeAsset>() {
        @Override
        public BlendModeAsset createFromParcel(Parcel in) {
            return new BlendModeAsset(in);
        }

        @Override
        public BlendModeAsset[] newArray(int size) {
            return new BlendModeAsset[size];
        }
    };
    private final BlendMode blendMode;


    /**
     * Reads -1 back as null. Any other value indexes BlendMode.values(), so writer and reader need
     * the same enum constant order.
     */
    protected BlendModeAsset(Parcel in) {
        super(in);
        int blendModeOrdinal = in.readInt();
        blendMode = blendModeOrdinal == -1 ? null : BlendMode.values()[blendModeOrdinal];
    }

    public BlendModeAsset(String identifier, BlendMode blendMode) {
        super(identifier);
        this.blendMode = blendMode;
    }

    @Override
    public final Class<? extends AbstractAsset> getConfigType() {
        return BlendModeAsset.class;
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

        BlendModeAsset that = (BlendModeAsset) o;

        // The id is not compared, so two assets with different ids but the same mode are equal.
        // hashCode agrees because it also hashes only the mode.
        return blendMode == that.blendMode;
    }

    public BlendMode getBlendMode() {
        return blendMode;
    }

    @Override
    public int hashCode() {
        return (blendMode != null ? blendMode.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Null is encoded as -1 because an ordinal is never negative.
        dest.writeInt(blendMode == null ? -1 : blendMode.ordinal());
    }
}
