package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.math.MathContext;

import ly.img.android.pesdk.utils.Is;

public class CropAspectAsset extends AbstractAsset {
    public static final Creator<CropAspectAsset> CREATOR = new Creator<CropAspectAsset>() {
        @Override
        public CropAspectAsset createFromParcel(Parcel in) {
            return new CropAspectAsset(in);
        }

        @Override
        public CropAspectAsset[] newArray(int size) {
            return new CropAspectAsset[size];
        }
    };
    /**
     * Shared free-crop instance. Its aspect is null and both sizes are -1.
     */
    public static final CropAspectAsset FREE_CROP = new CropAspectAsset();
    private final BigDecimal aspect;
    private final int cropWidth;
    private final int cropHeight;
    private final boolean hasFixedSize;

    /**
     * Represents the source aspect ratio
     */
    private CropAspectAsset() {
        super("imgly_crop_free");

        aspect = null;
        cropWidth = -1;
        cropHeight = -1;
        hasFixedSize = false;
    }

    protected CropAspectAsset(Parcel in) {
        super(in);
        // Yields null for the free-crop asset, because its null aspect was written as is.
        aspect = (BigDecimal) in.readSerializable();
        cropWidth = in.readInt();
        cropHeight = in.readInt();
        hasFixedSize = in.readByte() != 0;
    }

    public CropAspectAsset(String id, int cropWidth, int cropHeight, boolean hasFixedSize) {
        super(id);
        // Rounded to 7 significant digits (DECIMAL32), so 16/9 is stored as 1.777778. A cropHeight
        // of 0 makes divide throw ArithmeticException.
        this.aspect = new BigDecimal(cropWidth).divide(new BigDecimal(cropHeight), MathContext.DECIMAL32);

        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.hasFixedSize = hasFixedSize;
    }

    @Override
    public final Class<? extends AbstractAsset> getConfigType() {
        return CropAspectAsset.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(aspect);
        dest.writeInt(cropWidth);
        dest.writeInt(cropHeight);
        dest.writeByte((byte) (hasFixedSize ? 1 : 0));
    }

    public BigDecimal getAspect() {
        // Free crop reports zero, so callers always get a non-null value.
        return aspect == null ? BigDecimal.ZERO : aspect;
    }

    /**
     * @return true if this aspect represent the source aspect ratio
     */
    public boolean isFreeCrop() {
        // Null aspect is the only marker for free crop; getAspect hides it as zero.
        return aspect == null;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public boolean hasSpecificSize() {
        // Depends only on the sizes, not on hasFixedSize. Of this class's constructors, only the
        // free-crop one sets -1.
        return cropWidth > -1 && cropHeight > -1;
    }

    /**
     * Compare if the aspect ratios match each other.
     *
     * @param other the CropAspectAsset to compare with
     * @return true if both aspect are equal.
     */
    public boolean hasEqualAspect(@Nullable CropAspectAsset other) {
        // Both raw aspects are compared, so two free-crop assets, whose aspect is null, are equal.
        return this == other || other != null && Is.value(other.aspect).equal(aspect);
    }

    @Override
    public int hashCode() {
        int result = aspect != null ? aspect.hashCode() : 0;
        result = 31 * result + cropWidth;
        result = 31 * result + cropHeight;
        return result;
    }
}
