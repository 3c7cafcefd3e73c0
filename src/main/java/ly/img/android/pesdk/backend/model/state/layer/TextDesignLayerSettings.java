/*
 * Holds the placement, rotation, size, padding, flip, inversion, text, seed, color and
 * color-filter state of one text design layer, and fires an Event value from most setters so
 * listeners can react. Position and size are stored as fractions of an image rectangle, and
 * ScaleContext converts them to and from pixels for a given Rect. Tint, ink and the optional pre-
 * and post-concat matrices are folded into the single colorMatrix by updateColorMatrix, which runs
 * after the ink and tint setters, after reverts and after unparcelling. The parcel constructor and
 * writeToParcel must read and write fields in exactly the same order, and both do so only when the
 * sticker feature is present.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.layer.TextDesignGlLayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.constant.RevertStrategy;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;

/**
 * Model settings for a text design layer
 */
public class TextDesignLayerSettings extends SpriteLayerSettings<TextDesignLayerSettings.Event> {


  /**
   * Parcelable factory; createFromParcel delegates to the protected parcel constructor, so that
   * constructor's read order must match writeToParcel.
   */
  public static final Parcelable.Creator<TextDesignLayerSettings> CREATOR = new Parcelable.Creator<TextDesignLayerSettings>() {
    @Override
    public TextDesignLayerSettings createFromParcel(Parcel source) {
      return new TextDesignLayerSettings(source);
    }

    @Override
    public TextDesignLayerSettings[] newArray(int size) {
      return new TextDesignLayerSettings[size];
    }
  };

  @Settings.RevertibleField private float stickerRotation = 0f;
  /**
   * Fractions of the rectangle's width and height, so 0.5 and 0.5 is the centre; ScaleContext
   * multiplies by the rect size and adds its left or top.
   */
  @Settings.RevertibleField private double normalizedX = 0.5d;
  @Settings.RevertibleField private double normalizedY = 0.5d;
  /**
   * Fraction of the rectangle's smaller side, stored unclamped; getStickerSize clamps it on read.
   */
  @Settings.RevertibleField private double stickerSize = .75d;
  /**
   * Relative to the sticker size, not the image: getPaddingRelativeToImageSmallerSide multiplies
   * it by stickerSize.
   */
  @Settings.RevertibleField private double padding = .1d;
  @Settings.RevertibleField private boolean horizontalMirrored = false;
  @Settings.RevertibleField private boolean isTextDesignInverted = false;
  /**
   * Final and rebuilt in place by updateColorMatrix, so the object returned by getColorMatrix
   * reflects later rebuilds.
   */
  @Settings.RevertibleField @NonNull private final ColorMatrix colorMatrix = new ColorMatrix();
  @Nullable private ColorMatrix preConcatColorMatrix = null;
  @Nullable private ColorMatrix postConcatColorMatrix = null;
  /**
   * Zero means unset for both tintColor and inkColor; a nonzero tint overrides ink in
   * updateColorMatrix.
   */
  @Settings.RevertibleField private int tintColor = 0;
  @Settings.RevertibleField private int inkColor = 0;
  @Settings.RevertibleField private Long seed = System.nanoTime();
  @Settings.RevertibleField private int color = Color.WHITE;
  /**
   * Set to true only by setPosition and restored from a parcel; nothing here resets it to false.
   */
  private boolean hasInitialPosition = false;
  /**
   * Negative means no aspect was recorded; read by getRelativeWidth and hasStickerConstraintWidth.
   */
  private double serializeAspect = -1;

  private WeakReference<LayerI> layerWeakReference = new WeakReference<LayerI>(null);


  @Settings.RevertibleField(strategy = RevertStrategy.CLONE_REVERT)
  private TextDesign stickerConfig;
  @Settings.RevertibleField private String text;


  @Override
  public float getStickerRotation() {
    return stickerRotation;
  }

  @Override
  public double getStickerX() {
    return normalizedX;
  }

  @Override
  public double getStickerY() {
    return normalizedY;
  }

  public double getStickerSize() {
    // Clamps to the range 0.01 to 2.5 on read, so a stored 3.0 reads as 2.5; getRelativeWidth and
    // the padding conversions use the raw field instead.
    return Math.min(Math.max(stickerSize, 0.01), 2.5);
  }

  @Override
  public void setStickerInk(int color) {
    inkColor = color;
    updateColorMatrix();
  }

  @Override
  public int getInkColor() {
    return inkColor;
  }

  @Override
  public void setStickerTint(int color) {
    tintColor = color;
    updateColorMatrix();
  }

  @Override
  public int getTintColor() {
    return tintColor;
  }

  @Override
  public float getScaleDownFactor() {
    return 1;
  }

  @Override
  @NonNull
  public ColorMatrix getColorMatrix() {
    return colorMatrix;
  }

  @Override
  @Deprecated
  public TextDesignLayerSettings setColorMatrix(ColorMatrix colorMatrix) {
    setPreConcatColorMatrix(colorMatrix);
    return this;
  }

  public void setPreConcatColorMatrix(@Nullable ColorMatrix preConcat) {
    preConcatColorMatrix = preConcat;
  }

  public void setPostConcatColorMatrix(@Nullable ColorMatrix postConcat) {
    postConcatColorMatrix = postConcat;
  }

  /**
   * @inheritDoc
   */
  @Override
  public void bringToFront() {
    // Reordering is done by the LayerListSettings state model, not by this object.
    getStateModel(LayerListSettings.class).bringLayerToFront(this);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public TextDesignLayerSettings setPosition(double x, double y, float rotation, double size) {
    // All four values are replaced together, and hasInitialPosition is marked; POSITION fires
    // before PLACEMENT_INVALID.
    normalizedX = x;
    normalizedY = y;
    stickerSize = size;
    stickerRotation = rotation;
    hasInitialPosition = true;
    notifyPropertyChanged(Event.POSITION);
    notifyPropertyChanged(Event.PLACEMENT_INVALID);
    return this;
  }

  public boolean hasInitialPosition() {
    return hasInitialPosition;
  }

  public void setSerializeAspect(double serializeAspect) {
    this.serializeAspect = serializeAspect;
  }

  public double getSerializeAspect() {
    return serializeAspect;
  }

  /**
   * Example: with stickerSize 0.75, an aspect of -1 gives 0.75, an aspect of 0.5 gives 0.375, and
   * an aspect of 2 gives 0.75.
   */
  public double getRelativeWidth() {
    if (serializeAspect < 0) {
      return stickerSize;
    } else if (serializeAspect < 1) {
      return serializeAspect * stickerSize;
    }
    return stickerSize;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TextDesignLayerSettings setStickerRotation(float angle) {
    // The angle is stored as given, with no wrapping into 0 to 360.
    stickerRotation = angle;
    notifyPropertyChanged(Event.POSITION);
    notifyPropertyChanged(Event.PLACEMENT_INVALID);
    return this;
  }

  public void setStickerSize(double normalizedRadius) {
    // Stored unclamped; the 0.01 to 2.5 range applies only when read through getStickerSize.
    stickerSize = normalizedRadius;
    notifyPropertyChanged(Event.POSITION);
    notifyPropertyChanged(Event.PLACEMENT_INVALID);
  }

  public void setPadding(double padding) {
    this.padding = padding;
    notifyPropertyChanged(Event.PADDING);
  }

  public double getPadding() {
    return padding;
  }

  public void setPaddingRelativeToImageSmallerSide(double padding) {
    // Converts padding relative to the image's smaller side into padding relative to the sticker;
    // for example, 0.075 with stickerSize 0.75 stores 0.1.
    setPadding(padding / stickerSize);
  }

  public double getPaddingRelativeToImageSmallerSide() {
    return padding * stickerSize;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TextDesignLayerSettings flipVertical() {
    // A vertical flip is done as a half turn plus a horizontal mirror: 30 degrees becomes 210 and
    // mirrored. Java's remainder keeps the sign, so -270 becomes -90.
    stickerRotation = (stickerRotation + 180) % 360;
    horizontalMirrored = !isHorizontalFlipped();
    notifyPropertyChanged(Event.FLIP_VERTICAL);
    notifyPropertyChanged(Event.PLACEMENT_INVALID);
    return this;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TextDesignLayerSettings flipHorizontal() {
    horizontalMirrored = !isHorizontalFlipped();
    notifyPropertyChanged(Event.FLIP_HORIZONTAL);
    notifyPropertyChanged(Event.PLACEMENT_INVALID);
    return this;
  }

  /**
   * @inheritDoc
   */
  @Override
  public boolean isHorizontalFlipped() {
    return horizontalMirrored;
  }

  public boolean isInverted() {
    return isTextDesignInverted;
  }

  public void setInverted(boolean isInverted) {
    this.isTextDesignInverted = isInverted;
    // INVERT fires even if the value did not change.
    notifyPropertyChanged(Event.INVERT);
  }

  public void setColor(int color) {
    this.color = color;
    notifyPropertyChanged(Event.COLOR);
  }

  public int getColor() {
    return this.color;
  }


  public void setText(String text) {
    this.text = text;
    notifyPropertyChanged(Event.TEXT);
  }

  public String getText() {
    return text;
  }

  public void setSeed(Long seed) {
    this.seed = seed;
    // setSeed fires SEED, whereas newSeed below replaces the seed without firing any event.
    notifyPropertyChanged(Event.SEED);
  }

  public void newSeed() {
    this.seed = System.nanoTime();
  }

  public Long getSeed() {
    return seed;
  }


  public TextDesignLayerSettings setStickerConfig(TextDesign stickerConfig) {
    this.stickerConfig = stickerConfig;
    notifyPropertyChanged(Event.CONFIG);
    return this;
  }

  @NonNull
  public TextDesign getStickerConfig() {
    return stickerConfig;
  }


  @Override public boolean hasNonDefaults() {
    // Reports true unconditionally, whatever the field values are.
    return true;
  }

  /**
   * @inheritDoc
   */
  @Override public boolean isSingleton() {
    return false;
  }

  @Override
  public String getLayerToolId() {
    return "imgly_tool_text_design_options";
  }

  @Override
  @Nullable
  public Integer layerCanvasMode() {
    return 12;
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,

    /**
     * Fired if the sticker should be properly rendered once again, because of a
     * {@link TextDesignLayerSettings#setStickerConfig(TextDesign)} call
     *
     * @see TextDesignLayerSettings#setStickerConfig(TextDesign)
     * @see TextDesignLayerSettings#getStickerConfig()
     */
    CONFIG,


    /**
     * Fired if the sticker should be properly rendered once again, because of a
     * {@link TextDesignLayerSettings#setText(String)} call
     *
     * @see TextDesignLayerSettings#getText()
     */
    TEXT,

    /**
     * Fired to update the shape of the sticker, because of a call to
     * {@link TextDesignLayerSettings#setSeed(Long)}
     *
     * @see TextDesignLayerSettings#newSeed()
     */
    SEED,

    /**
     * Fired if the color of the sticker changed, because of a call to
     * {@link TextDesignLayerSettings#setColor(int)}
     */
    COLOR,

    /**
     * Fired to update the shape of the sticker, because of a call to
     * {@link TextDesignLayerSettings#setInverted(boolean)}.
     *
     * @see TextDesignLayerSettings#setInverted(boolean)
     * @see TextDesignLayerSettings#isInverted()
     */
    INVERT,

    /**
     * Fired if the padding of the sticker should be changed, because of a call to
     * {@link TextDesignLayerSettings#setPadding(double)}
     *
     * @see TextDesignLayerSettings#getPadding()
     * @see TextDesignLayerSettings#setPadding(double)
     */
    PADDING,


    /**
     * Indicates a position or scale change.
     */
    POSITION,

    /**
     * Indicates a edit mode change.
     */
    EDIT_MODE,


    /**
     * Indicates a change of the color filter matrix
     */
    COLOR_FILTER,

    /**
     * PLACEMENT_INVALID is fired together with every position, rotation, size and flip change made
     * in this class.
     */
    FLIP_VERTICAL,

    FLIP_HORIZONTAL,

    PLACEMENT_INVALID
  }

  /**
   * {@inheritDoc}
   */
  @NonNull
  @Override
  protected LayerI createLayer() {
    // The GL layer receives the settings handler and this settings object.
    return new TextDesignGlLayer(getSettingsHandler(), this);
  }

  /**
   * Inner class that reads the outer fields live, so its values track the current state; only the
   * rect is fixed when it is constructed.
   */
  public class ScaleContext {
    private final Rect rect;

    public ScaleContext(Rect rect) {
      this.rect = rect;
    }

    public float getStickerX() {
      // Example: normalizedX 0.5 with left 100 and width 800 gives pixel 500.
      return (float) normalizedX * rect.width() + rect.left;
    }

    public float getStickerY() {
      return (float) normalizedY * rect.height() + rect.top;
    }

    @Deprecated
    public float getStickerRadius() {
      return getStickerSize();
    }

    public float getStickerSize() {
      // Example: clamped size 0.75 in an 800 by 600 rect gives 0.75 × 600 = 450 pixels.
      return (float) TextDesignLayerSettings.this.getStickerSize() * Math.min(rect.width(), rect.height());
    }

    public void setStickerPosition(float xPixel, float yPixel, float rotation, float sizePixel) {
      // A zero-width or zero-height rect would divide by zero below, so the state is left
      // unchanged.
      if (rect.width() == 0 || rect.height() == 0) {
        return;
      }
      // Inverse of the getters: xPixel 500, left 100 and width 800 give 0.5, and sizePixel 450 on
      // 800 by 600 gives 0.75.
      double normalizedX = (xPixel - rect.left) / rect.width();
      double normalizedY = (yPixel - rect.top) / rect.height();
      double normalizedSize = sizePixel / Math.min(rect.width(), rect.height());
      setPosition(normalizedX, normalizedY, rotation, normalizedSize);
    }

    public float getStickerRotation() {
      return TextDesignLayerSettings.this.getStickerRotation();
    }

    public boolean isHorizontalFlipped() {
      return TextDesignLayerSettings.this.isHorizontalFlipped();
    }

    public float getPadding() {
      // Pixel padding is the pixel size times the relative padding, for example 450 × 0.1 = 45.
      return (float) (getStickerSize() * TextDesignLayerSettings.this.getPadding());
    }

    public void setPadding(float padding) {
      // Converts back to a relative value with a floor of 0.01: 45 / 450 gives 0.1, while 2 / 450
      // (about 0.0044) is raised to 0.01.
      double relativePadding = Math.max(padding / getStickerSize(), 0.01);
      TextDesignLayerSettings.this.setPadding(relativePadding);
    }

    @Override
    public String toString() {
      return "ScaleContext{" +
          "rect=" + rect +
          '}';
    }
  }

  public ScaleContext generateScaledContext(Rect rect) {
    // Each call builds a new context bound to the given rect.
    return new ScaleContext(rect);
  }

  public MultiRect getDestination() {
    // The returned rect comes from MultiRect.obtain() and is not filled from this layer's fields.
    return MultiRect.obtain();
  }

  public boolean hasStickerConstraintWidth() {
    // True exactly when serializeAspect is negative, the same case in which getRelativeWidth
    // returns the raw stickerSize.
    return serializeAspect < 0;
  }

  public TextDesignLayerSettings(TextDesign stickerConfig) {
    // Event.class tells the base class which events this settings object fires; all other fields
    // keep their declared defaults, including the seed taken from nanoTime.
    super(Event.class);
    this.stickerConfig = stickerConfig;
  }

  /**
   * Reads in the same order as writeToParcel. When the sticker feature is absent, nothing past the
   * base class is read and the fields keep their defaults.
   */
  protected TextDesignLayerSettings(Parcel source) {
    super(source);
    if (PESDK.hasFeature(Feature.STICKER)) {
      // Read the values of the text design
      stickerRotation = source.readFloat();
      normalizedX = source.readDouble();
      normalizedY = source.readDouble();
      stickerSize = source.readDouble();
      padding = source.readDouble();
      // Booleans travel as bytes here but as an int for the inverted flag below, and this must
      // stay aligned with writeToParcel.
      horizontalMirrored = source.readByte() != 0;
      hasInitialPosition = source.readByte() != 0;
      stickerConfig = source.readParcelable(TextDesign.class.getClassLoader());
      text = source.readString();
      seed = source.readLong();
      color = source.readInt();
      isTextDesignInverted = source.readInt() != 0;
      tintColor = source.readInt();
      inkColor = source.readInt();

      // A marker of 1 is followed by the 20 floats of a 4×5 ColorMatrix; any other value means no
      // matrix and no array follows.
      if (source.readInt() == 1) {
        float[] colors = new float[20];
        source.readFloatArray(colors);
        preConcatColorMatrix = new ColorMatrix(colors);
      }
      if (source.readInt() == 1) {
        float[] colors = new float[20];
        source.readFloatArray(colors);
        postConcatColorMatrix = new ColorMatrix(colors);
      }
      // colorMatrix itself is not parcelled; it is rebuilt here once tint, ink and both optional
      // matrices are known.
      updateColorMatrix();
      serializeAspect = source.readDouble();
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void revertState(Settings.SaveState state) {
    // The base class restores the revertible fields, then colorMatrix is rebuilt so that it agrees
    // with the restored tint and ink.
    super.revertState(state);
    updateColorMatrix();
  }

  @Override
  protected void revertState() {
    super.revertState();
    updateColorMatrix();
  }

  /**
   * Rebuilds colorMatrix from scratch. A nonzero tint takes precedence over ink, and 0 in either
   * means unset. The pre-concat matrix is applied before the tint or ink and the post-concat one
   * after it, and COLOR_FILTER fires even when nothing changed.
   */
  protected void updateColorMatrix() {
    // Resetting to identity first stops earlier tint or ink matrices from accumulating.
    colorMatrix.reset();
    if (tintColor != 0) {
      // RGB stay in 0 to 255 because they go into the offset column, while alpha is scaled to 0 to
      // 1 because it multiplies the input alpha. A tint of 0x80FF0000 turns every pixel red, with
      // alpha scaled by 128/255.
      float r = Color.red(tintColor);
      float g = Color.green(tintColor);
      float b = Color.blue(tintColor);
      float a = (float) Color.alpha(tintColor) / 255;

      ColorMatrix toGray = new ColorMatrix();
      toGray.setSaturation(0);

      toGray.postConcat(new ColorMatrix(new float[]{
          0, 0, 0, 0, r,
          0, 0, 0, 0, g,
          0, 0, 0, 0, b,
          0, 0, 0, a, 0
      }));
      colorMatrix.postConcat(toGray);
    } else if (inkColor != 0) {
      ColorMatrix identity = new ColorMatrix();
      colorMatrix.setSaturation(0);

      // After desaturation, each channel is scaled by the ink component divided by 255. A gray of
      // 200 with ink red 255 and green 128 gives red 200 and green about 100.
      colorMatrix.postConcat(new ColorMatrix(new float[]{
          (float) Color.red(inkColor) / 255, 0, 0, 0, 0,
          0, (float) Color.green(inkColor) / 255, 0, 0, 0,
          0, 0, (float) Color.blue(inkColor) / 255, 0, 0,
          0, 0, 0, (float) Color.alpha(inkColor) / 255, 0
      }));

      colorMatrix.postConcat(identity);
    }

    if (preConcatColorMatrix != null) {
      colorMatrix.preConcat(preConcatColorMatrix);
    }
    if (postConcatColorMatrix != null) {
      colorMatrix.postConcat(postConcatColorMatrix);
    }

    notifyPropertyChanged(Event.COLOR_FILTER);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The base class writes first, matching the parcel constructor calling super before reading
    // its own fields.
    super.writeToParcel(dest, flags);
    if (PESDK.hasFeature(Feature.STICKER)) {
      // Write the values of the text design
      dest.writeFloat(stickerRotation);
      dest.writeDouble(normalizedX);
      dest.writeDouble(normalizedY);
      dest.writeDouble(stickerSize);
      dest.writeDouble(padding);
      dest.writeByte(horizontalMirrored ? (byte) 1 : 0);
      dest.writeByte(hasInitialPosition ? (byte) 1 : 0);
      dest.writeParcelable(stickerConfig, flags);
      dest.writeString(text);
      // The seed is unboxed here, so it must be non-null when parcelling.
      dest.writeLong(seed);
      dest.writeInt(color);
      dest.writeInt(isTextDesignInverted ? 1 : 0);
      dest.writeInt(tintColor);
      dest.writeInt(inkColor);
      // Same marker scheme the constructor reads: 1 followed by the 20 matrix floats, or 0 alone.
      if (preConcatColorMatrix != null) {
        dest.writeInt(1);
        dest.writeFloatArray(preConcatColorMatrix.getArray());
      } else {
        dest.writeInt(0);
      }
      if (postConcatColorMatrix != null) {
        dest.writeInt(1);
        dest.writeFloatArray(postConcatColorMatrix.getArray());
      } else {
        dest.writeInt(0);
      }
      // Written last, so any new field must go after it in both methods to keep them aligned.
      dest.writeDouble(serializeAspect);
    }
  }
}
