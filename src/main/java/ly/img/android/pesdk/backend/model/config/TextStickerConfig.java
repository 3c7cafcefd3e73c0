package ly.img.android.pesdk.backend.model.config;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Configuration of a text sticker: text, font, colors and alignment.
 */
public class TextStickerConfig implements Parcelable {
  private int color;

  private int backgroundColor;

  private FontAsset font;

  private Paint.Align align;

  private String text;

  /**
   * Returns the text to place
   *
   * @return the string text
   */
  public String getText() {
    return text;
  }

  /**
   * Set the text
   *
   * @see TextStickerConfig#getText()
   */
  public void setText(String text) {
    this.text = text;
  }

  /**
   * Set the text and text align
   *
   * @see TextStickerConfig#getText()
   */
  public void setText(String text, Paint.Align align) {
    // Replaces the alignment in the same call, including with null.
    this.text = text;
    this.align = align;
  }

  /**
   * Creates a configuration with the given values.
   */
  public TextStickerConfig(String text, Paint.Align align, FontAsset font, int color, int backgroundColor) {
    this.text = text;
    this.color = color;
    this.font = font;
    this.backgroundColor = backgroundColor;
    this.align = align;
  }

  /**
   * The field color value of the TextSticker
   *
   * @return {@link TextStickerConfig#color}
   */
  public int getColor() {
    return color;
  }

  /**
   * Set the field color value of the TextSticker.
   *
   * @param color {@link TextStickerConfig#color}
   */
  public void setColor(int color) {
    this.color = color;
  }

  /**
   * The field value of the background color of the TextSticker
   *
   * @return {@link TextStickerConfig#backgroundColor}
   */
  public int getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * The field value of the background color of the TextSticker
   *
   * @param backgroundColor {@link TextStickerConfig#backgroundColor}
   */
  public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  /**
   * The field value font of the TextSticker.
   *
   * @return {@link TextStickerConfig#font}
   */
  public FontAsset getFont() {
    return font;
  }

  /**
   * The field value font of the TextSticker.
   *
   * @param font {@link TextStickerConfig#font}
   */
  public void setFont(FontAsset font) {
    this.font = font;
  }

  /**
   * Get the Align
   *
   * @return Align @Nullable
   */
  public Paint.Align getAlign() {
    return align;
  }

  /**
   * Set the Align, choose out of Paint.Align {@link Paint.Align#CENTER}; {@link Paint.Align#LEFT};
   * {@link Paint.Align#RIGHT}
   *
   * @param align the text alignment
   */
  public void setAlign(Paint.Align align) {
    this.align = align;
  }

  @NonNull
  @Override
  public String toString() {
    return "TextStickerConfig{"
        + "text='" + text
        + "', font=" + font
        + ", color=" + color
        + ", backgroundColor=" + backgroundColor
        + ", align=" + align
        + "'}";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    TextStickerConfig that = (TextStickerConfig) o;

    if (color != that.color) {
      return false;
    }
    if (backgroundColor != that.backgroundColor) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    if (font != null ? !font.equals(that.font) : that.font != null) {
      return false;
    }
    //noinspection RedundantIfStatement
    if (align != that.align) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = text != null ? text.hashCode() : 0;
    result = 31 * result + (font != null ? font.hashCode() : 0);
    result = 31 * result + color;
    result = 31 * result + backgroundColor;
    result = 31 * result + (align != null ? align.hashCode() : 0);
    return result;
  }

  /**
   * The typeface found in {@link #font} field
   *
   * @return typeface @Nullable
   */
  @Nullable
  public Typeface getTypeface() {
    // A null font falls back to Typeface.DEFAULT. Otherwise the font decides, and the result may
    // still be null.
    return font == null ? Typeface.DEFAULT : font.getTypeface();
  }

  protected TextStickerConfig(Parcel in) {
    // Read order must match writeToParcel exactly: text, font, color, background color, align.
    text = in.readString();
    font = in.readParcelable(FontAsset.class.getClassLoader());
    color = in.readInt();
    backgroundColor = in.readInt();
    int tmpAlign = in.readInt();
    // -1 restores a null alignment. Other values are ordinals of Paint.Align, so the constant
    // order must agree on both writing and reading sides.
    align = tmpAlign == -1 ? null : Paint.Align.values()[tmpAlign];
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(text);
    dest.writeParcelable(font, flags);
    dest.writeInt(color);
    dest.writeInt(backgroundColor);
    dest.writeInt(align == null ? -1 : align.ordinal());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<TextStickerConfig> CREATOR = new Creator<TextStickerConfig>() {
    @Override
    public TextStickerConfig createFromParcel(Parcel in) {
      return new TextStickerConfig(in);
    }

    @Override
    public TextStickerConfig[] newArray(int size) {
      return new TextStickerConfig[size];
    }
  };
}
