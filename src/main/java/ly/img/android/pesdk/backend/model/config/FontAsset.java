package ly.img.android.pesdk.backend.model.config;

import android.graphics.Typeface;
import android.os.Parcel;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import ly.img.android.pesdk.utils.TypefaceLoader;

public class FontAsset extends AbstractAsset {
    public static final Creator<FontAsset> CREATOR = new Creator<FontAsset>() {
        @Override
        public FontAsset createFromParcel(Parcel in) {
            return new FontAsset(in);
        }

        @Override
        public FontAsset[] newArray(int size) {
            return new FontAsset[size];
        }
    };
    /**
     * This is the Font that return the DEFAULT Typeface.
     * Better use {@link Typeface#DEFAULT} to get the correct Font if available.
     */
    public static FontAsset SYSTEM_FONT = new FontAsset("DEFAULT", "") {
        @NonNull
        @Override
        public Typeface getTypeface() {
            return Typeface.DEFAULT;
        }
    };
    public static String currentPreviewText;
    @Nullable
    private final String fontAssetsPath;
    @Nullable
    private final File fontFile;
    /**
     * With offset 0 and scale 1, the font keeps the same metrics as the system font until
     * setMatrics is called.
     */
    private float xOffset = 0;
    private float fontScale = 1;
    protected boolean isDirty;

    /**
     * Field order must mirror writeToParcel: path, file, dirty flag, offset, scale.
     */
    protected FontAsset(Parcel in) {
        super(in);
        fontAssetsPath = in.readString();
        fontFile = (File) in.readSerializable();
        isDirty = in.readByte() != 0;
        xOffset = in.readFloat();
        fontScale = in.readFloat();
    }

    public FontAsset(@NonNull String identifier, @NonNull String fontAssetsPath) {
        super(identifier);
        this.fontFile = null;
        // Exactly one source is set; the file stays null.
        this.fontAssetsPath = fontAssetsPath;
    }

    public FontAsset(@NonNull String identifier, @NonNull File fontFile) {
        super(identifier);
        this.fontFile = fontFile;
        // Exactly one source is set; the asset path stays null.
        this.fontAssetsPath = null;
    }

    @Override
    public final Class<? extends AbstractAsset> getConfigType() {
        return FontAsset.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fontAssetsPath);
        dest.writeSerializable(fontFile);
        dest.writeByte((byte) (isDirty ? 1 : 0));
        dest.writeFloat(xOffset);
        dest.writeFloat(fontScale);
    }

    /**
     * Return the normalized scale to the default system font
     * The default system font therefore has the size {@code 1f} and a font with the size
     * {@code 0.9f} would therefore be 90% of that size.
     *
     * @return the normalized scale to the default system font
     */
    public float getFontScale() {
        return fontScale;
    }

    /**
     * If a font have a special offset
     *
     * @return the normalized offset to the default system font
     * <p>
     * See {@link FontAsset#getFontScale()}
     */
    public float getXOffset() {
        return xOffset;
    }

    @NonNull
    public Typeface getTypeface() {
        Typeface typeface = null;
        // The asset path wins if both are somehow present.
        if (fontAssetsPath != null) {
            typeface = TypefaceLoader.getTypeface(fontAssetsPath);
        } else if (fontFile != null) {
            typeface = TypefaceLoader.getTypeface(fontFile);
        }

        // Falls back to the default typeface and logs, so the @NonNull contract holds even when
        // loading fails.
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
            Log.e("PESDK", "Font loading error");
        }

        return typeface;
    }

    /**
     * Values are stored without range checks and the asset is returned for chaining. For example,
     * (0f, 0.9f) means 90% of the system font size with no offset.
     */
    public FontAsset setMatrics(float xOffset, float fontScale) {
        this.xOffset = xOffset;
        this.fontScale = fontScale;
        return this;
    }
}
