/*
 * Holds one packed ARGB color int. The float, mixed and int channel constructors all delegate to
 * the color-int constructor, which derives the asset id from the four channels. Equal colors
 * therefore get equal ids. Equality requires the same class, the same id and the same packed
 * value. The parcel holds the base ids followed by the color int.
 */
package ly.img.android.pesdk.backend.model.config;

import android.graphics.Color;
import android.os.Parcel;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

/**
 * Representation of a RGBA color
 *
 * @see AbstractAsset
 */
public class ColorAsset extends AbstractAsset {
    public static final Creator<ColorAsset> CREATOR = new Creator<ColorAsset>() {
        @Override
        public ColorAsset createFromParcel(Parcel in) {
            return new ColorAsset(in);
        }

        @Override
        public ColorAsset[] newArray(int size) {
            return new ColorAsset[size];
        }
    };
    private final int color;


    public ColorAsset(@FloatRange(from = 0f, to = 1f) float r, @FloatRange(from = 0f, to = 1f) float g,
                      @FloatRange(from = 0f, to = 1f) float b, @FloatRange(from = 0f, to = 1f) float a) {
        // Each float channel is scaled to 0–255 and rounded. For example, r = 0.5 gives
        // round(127.5) = 128.
        this(Color.argb(Math.round(a * 255), Math.round(r * 255), Math.round(g * 255), Math.round(b * 255)));
    }

    public ColorAsset(@IntRange(from = 0, to = 255) int r, @IntRange(from = 0, to = 255) int g,
                      @IntRange(from = 0, to = 255) int b, @FloatRange(from = 0f, to = 1f) float a) {
        // Only alpha is a float here; the color channels are used as given.
        this(Color.argb(Math.round(a * 255), r, g, b));
    }

    public ColorAsset(@IntRange(from = 0, to = 255) int r, @IntRange(from = 0, to = 255) int g,
                      @IntRange(from = 0, to = 255) int b, @IntRange(from = 0, to = 255) int a) {
        // The r, g, b, a arguments are reordered into Color.argb's alpha-first order.
        this(Color.argb(a, r, g, b));

    }

    protected ColorAsset(Parcel in) {
        super(in);
        color = in.readInt();
    }

    public ColorAsset(@ColorInt int color) {
        // The id lists red, green, blue, then alpha in decimal. For example, 0xFF102030 gives
        // "color_rgba_16_32_48_255".
        super("color_rgba_" + Color.red(color) + "_" + Color.green(color) + "_" + Color.blue(color) + "_" + Color.alpha(color));
        this.color = color;
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    @Override
    public final Class<? extends AbstractAsset> getConfigType() {
        return ColorAsset.class;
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
        // Delegates the id check to the base class before comparing the packed color.
        if (!super.equals(o)) {
            return false;
        }

        ColorAsset that = (ColorAsset) o;

        return color == that.color;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the id hash with the color so the result stays consistent with equals.
        result = 31 * result + color;
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, matching the Parcel constructor's read order.
        dest.writeInt(color);
    }
}
