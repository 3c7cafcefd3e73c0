package ly.img.android.pesdk.backend.model.config;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.math.MathContext;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.chunk.RelativeRectAccurate;
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast;
import ly.img.android.pesdk.backend.operator.export.ChunkIntermediary;
import ly.img.android.pesdk.utils.Is;

/**
 * Model to store a frame config. NONE_FRAME is a config without a frame.
 */
public class FrameAsset extends AbstractAsset {
  /**
   * Built with no frame source and no patch config, so isNonFrame() and isAspectFittingFrame() are
   * true. Every calculate method then returns its input rect, or the identity offset and scale.
   */
  public static final FrameAsset NONE_FRAME = new FrameAsset("imgly_frame_none", null, 1.0F);

  private final boolean hasMaskResource;
  @Nullable
  private final ImageSource frameSource;
  @Nullable
  private final ImageSource frameMaskSource;
  private final CropAspectAsset aspectConfig;
  @Nullable
  private Rect imageLimit;
  private final int groupId;
  private CustomPatchFrameAsset frameConfig = null;
  private final float relativeScale;
  private final boolean scaleIsFixed;
  @Nullable
  private Rect frameLimits = null;

  /**
   * Creates a config with a custom frame drawable.
   *
   * @param identifier The identifier name of your frame.
   * @param frameResId The drawable resource of your frame.
   */
  public FrameAsset(@NonNull String identifier, @DrawableRes int frameResId, @Nullable CropAspectAsset aspectConfig, int groupId) {
    super(identifier);
    frameSource = ImageSource.create(frameResId);
    frameMaskSource = null;
    imageLimit = null;
    this.aspectConfig = aspectConfig;
    relativeScale = 1;
    scaleIsFixed = true;

    hasMaskResource = false;
    this.groupId = groupId;
    frameSource.logErrorIfScaledResource();
  }

  /**
   * Creates a config with a custom frame drawable and a mask drawable.
   *
   * @param identifier The identifier name of your frame.
   * @param frameResId The drawable resource of your frame.
   * @param maskResId  The drawable resource of the frame mask.
   */
  public FrameAsset(@NonNull String identifier, @DrawableRes int frameResId, @DrawableRes int maskResId, @Nullable CropAspectAsset aspectConfig, int groupId) {
    super(identifier);
    frameSource = ImageSource.create(frameResId);
    frameMaskSource = ImageSource.create(maskResId);
    imageLimit = null;
    this.aspectConfig = aspectConfig;
    relativeScale = 1;
    scaleIsFixed = true;
    hasMaskResource = true;
    this.groupId = groupId;
    frameSource.logErrorIfScaledResource();
  }

  /**
   * The -1 is stored as the relative scale, with scaleIsFixed false and groupId Integer.MIN_VALUE.
   */
  public FrameAsset(@NonNull String identifier, CustomPatchFrameAsset frameConfig) {
    this(identifier, frameConfig, -1);
  }

  public FrameAsset(@NonNull String identifier, CustomPatchFrameAsset frameConfig, float relativeScale) {
    this(identifier, frameConfig, relativeScale, false);
  }

  /**
   * Kept apart from the public boolean overload only by the int versus boolean fourth parameter.
   */
  private FrameAsset(@NonNull String identifier, CustomPatchFrameAsset frameConfig, float relativeScale, int groupId) {
    this(identifier, frameConfig, relativeScale, false, groupId);
  }

  public FrameAsset(@NonNull String identifier, CustomPatchFrameAsset frameConfig, float relativeScale, boolean scaleIsFixed) {

    // Integer.MIN_VALUE marks a patch frame with no group. hashCode() returns groupId, so all such
    // frames share one hash value, and equals() still tells them apart by frameConfig and
    // relativeScale.
    this(identifier, frameConfig, relativeScale, scaleIsFixed, Integer.MIN_VALUE);
  }

  private FrameAsset(@NonNull String identifier, CustomPatchFrameAsset frameConfig, float relativeScale, boolean scaleIsFixed, int groupId) {
    super(identifier);
    frameSource = null;
    frameMaskSource = null;
    imageLimit = null;
    aspectConfig = null;
    this.frameConfig = frameConfig;
    this.scaleIsFixed = scaleIsFixed;
    this.relativeScale = relativeScale;
    hasMaskResource = false;
    this.groupId = groupId;
  }

  @Override
  public final Class<? extends AbstractAsset> getConfigType() {
    return FrameAsset.class;
  }

  /**
   * Fields must be read in exactly the order and width writeToParcel uses: a byte for
   * hasMaskResource, then an int for scaleIsFixed. The cached imageLimit and frameLimits are
   * restored too, so a restored asset keeps any limits computed before writing.
   */
  protected FrameAsset(Parcel in) {
    super(in);
    hasMaskResource = in.readByte() != 0;
    frameSource = in.readParcelable(ImageSource.class.getClassLoader());
    frameMaskSource = in.readParcelable(ImageSource.class.getClassLoader());
    aspectConfig = in.readParcelable(CropAspectAsset.class.getClassLoader());
    imageLimit = in.readParcelable(Rect.class.getClassLoader());
    groupId = in.readInt();
    frameConfig = in.readParcelable(CustomPatchFrameAsset.class.getClassLoader());
    relativeScale = in.readFloat();
    scaleIsFixed = in.readInt() != 0;
    frameLimits = in.readParcelable(Rect.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeByte(hasMaskResource ? (byte) 1 : (byte) 0);
    dest.writeParcelable(frameSource, flags);
    dest.writeParcelable(frameMaskSource, flags);
    dest.writeParcelable(aspectConfig, flags);
    dest.writeParcelable(imageLimit, flags);
    dest.writeInt(groupId);
    dest.writeParcelable(frameConfig, flags);
    dest.writeFloat(relativeScale);
    dest.writeInt(scaleIsFixed ? 1 : 0);
    dest.writeParcelable(frameLimits, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<FrameAsset> CREATOR = new Parcelable.Creator<FrameAsset>() {
    @Override
    public FrameAsset createFromParcel(Parcel in) {
      return new FrameAsset(in);
    }

    @Override
    public FrameAsset[] newArray(int size) {
      return new FrameAsset[size];
    }
  };

  public CustomPatchFrameAsset getFrameConfig() {
    return frameConfig;
  }

  /**
   * Returns the frame limit, the bounds of the frame source image.
   *
   * @return the frame limit rect
   */
  public Rect getFrameLimit() {
    // Computed once and cached, so later changes to the source size are not picked up. Without a
    // frame source this is a 0x0 rect. Callers get the cached instance itself, not a copy.
    if (frameLimits == null) {
      ImageSize imageSize = frameSource != null ? frameSource.getSize() : ImageSize.ZERO;
      frameLimits = RectRecycler.obtain(0, 0, imageSize.width, imageSize.height);
    }

    return frameLimits;
  }

  public boolean hasEqualAspect(@Nullable CropAspectAsset cropAspect) {
    return aspectConfig == cropAspect || (cropAspect != null && Is.value(cropAspect.getAspect()).equal(getAspect()));

  }

  public boolean isFreeCrop() {
    return aspectConfig == null || aspectConfig.isFreeCrop();
  }

  /**
   * Returns the aspect of the image.
   *
   * @return the aspect, or null for aspect fitting frames
   */
  public BigDecimal getAspect() {
    // Patch frames and the no-frame asset have no aspect and return null.
    if (isAspectFittingFrame()) {
      return null;
    }

    return aspectConfig == null || aspectConfig.isFreeCrop() ? getFrameAspect() : aspectConfig.getAspect();
  }

  /**
   * Returns the aspect of the image limit.
   *
   * @return the aspect value
   */
  public BigDecimal getFrameAspect() {
    Rect frameLimit = getImageLimit();
    // DECIMAL32 keeps 7 significant digits, so 1920x1080 gives 1.777778. A zero-height limit, as
    // with no frame source, makes the division throw ArithmeticException.
    return new BigDecimal(frameLimit.width()).divide(new BigDecimal(frameLimit.height()), MathContext.DECIMAL32);
  }

  public boolean hasSpecificSize() {
    return false;
  }

  /**
   * Calculates the inner crop area for this frame
   *
   * @return the inner rect
   */
  public Rect calculateInnerRect(Rect outerRect) {
    if (isAspectFittingFrame()) {
      return RectRecycler.obtain(outerRect);
    }

    Rect innerRect = getImageLimit();

    // The image limit is scaled by calculateScale() to fit the outer rect. For outer 1000x500 and
    // limit 400x400 the scale is 500/400 = 1.25. The offset below then uses integer division, so
    // odd differences are truncated.
    innerRect = ChunkIntermediary.scaleRectSize(innerRect, calculateScale(outerRect));

    innerRect.offset(
        -(outerRect.width() - innerRect.width()) / 2,
        -(outerRect.height() - innerRect.height()) / 2);

    return innerRect;
  }

  /**
   * Calculates the inner crop area for this frame
   *
   * @return the relative inner rect
   */
  public RelativeRectAccurate calculateInnerRect(RelativeRectFast rectFast) {
    if (isAspectFittingFrame()) {
      return new RelativeRectAccurate(rectFast);
    }

    final Rect innerRectPixel = getImageLimit();
    final BigDecimal scale = calculateScale(rectFast);
    final RelativeRectAccurate innerRect = new RelativeRectAccurate(innerRectPixel, innerRectPixel);
    innerRect.scale(scale);

    // The same centering as the pixel version, done with BigDecimal and
    // RelativeRectAccurate.MATH_CONTEXT so the relative rect does not drift through float
    // rounding.
    final BigDecimal xOffset = new BigDecimal(rectFast.width()).subtract(innerRect.width());
    final BigDecimal yOffset = new BigDecimal(rectFast.height()).subtract(innerRect.height());

    innerRect.offset(
        xOffset.multiply(RelativeRectAccurate.HALF, RelativeRectAccurate.MATH_CONTEXT).negate(),
        yOffset.multiply(RelativeRectAccurate.HALF, RelativeRectAccurate.MATH_CONTEXT).negate()
    );

    return innerRect;
  }

  /**
   * Calculates the offset and scale for this frame outer limit
   *
   * @return {left offset, top offset, scale}
   */
  public float[] calculateOuterOffsetAndScale() {
    if (isAspectFittingFrame()) {
      return new float[]{0f, 0f, 1f};
    }

    Rect outerLimit = getOuterLimit();
    Rect frameLimit = getImageLimit();

    float scale;

    // This is the inverse of calculateScale(): it maps outer-limit units to frame-limit units. For
    // outer 1200x1000 (1.2) and image limit left 100, width 1000, height 800 (1.25), 1.2 < 1.25
    // gives scale 1000/1200 ≈ 0.833 and left offset ≈ 83.3.
    if ((float) outerLimit.width() / outerLimit.height() < (float) frameLimit.width() / frameLimit.height()) {
      scale = (float) frameLimit.width() / outerLimit.width();
    } else {
      scale = (float) frameLimit.height() / outerLimit.height();
    }

    return new float[]{
        frameLimit.left * scale,
        frameLimit.top * scale,
        scale
    };
  }

  /**
   * Calculates the outer rect area for this frame
   *
   * @return the outer rect
   */
  public Rect calculateOuterRect(Rect innerRect) {
    if (isAspectFittingFrame()) {
      return new Rect(innerRect);
    }

    Rect outerLimit = getOuterLimit();
    Rect frameLimit = getImageLimit();

    // Both the outer and the frame limit are scaled by the factor that fits the frame limit into
    // innerRect. The outer rect is then shifted so the scaled frame limit sits centered on
    // innerRect.
    float scale = calculateScale(innerRect);

    RectF drawingLimitRect = ChunkIntermediary.scaleRectFSize(new RectF(outerLimit), scale);
    RectF frameLimitRect = ChunkIntermediary.scaleRectFSize(new RectF(frameLimit), scale);

    drawingLimitRect.offset(
        innerRect.left - frameLimitRect.left + (innerRect.width() - frameLimitRect.width()) / 2f,
        innerRect.top - frameLimitRect.top + (innerRect.height() - frameLimitRect.height()) / 2f
    );

    Rect outerRect = RectRecycler.obtain();
    // Rounding happens only here, after all float math, to keep the error within one pixel.
    drawingLimitRect.round(outerRect);

    return outerRect;
  }

  /**
   * Calculates the outer rect area for this frame
   *
   * @return the relative outer rect
   */
  public RelativeRectAccurate calculateOuterRect(RelativeRectFast relativeInnerRect) {
    if (isAspectFittingFrame()) {
      return new RelativeRectAccurate(relativeInnerRect);
    }

    Rect outerLimitPixel = getOuterLimit();
    Rect frameLimitPixel = getImageLimit();

    // Both rects are taken relative to the frame limit and, as in the pixel version, scaled by the
    // factor that fits the frame limit into the inner rect.
    RelativeRectAccurate frameLimit = new RelativeRectAccurate(frameLimitPixel, frameLimitPixel);
    RelativeRectAccurate relativeOuterRect = new RelativeRectAccurate(frameLimitPixel, outerLimitPixel);
    final BigDecimal scale = calculateScale(relativeInnerRect);
    frameLimit.scale(scale);
    relativeOuterRect.scale(scale);

    final BigDecimal xOffset = new BigDecimal(relativeInnerRect.left()).subtract(frameLimit.left())
        .add(new BigDecimal(relativeInnerRect.width()).subtract(frameLimit.width())
            .multiply(RelativeRectAccurate.HALF, RelativeRectAccurate.MATH_CONTEXT));

    final BigDecimal yOffset = new BigDecimal(relativeInnerRect.top()).subtract(frameLimit.top())
        .add(new BigDecimal(relativeInnerRect.height()).subtract(frameLimit.height())
            .multiply(RelativeRectAccurate.HALF, RelativeRectAccurate.MATH_CONTEXT));


    relativeOuterRect.offset(xOffset, yOffset);

    return relativeOuterRect;
  }

  /**
   * Calculates the scale to fit the outer rect area
   *
   * @return the scale
   */
  public float calculateScale(Rect rect) {
    Rect frameLimit = getImageLimit();

    // Fits the frame limit inside rect. A relatively wider frame is bound by width, otherwise by
    // height. For rect 1000x500 and limit 400x400, 2.0 is not below 1.0, so the scale is 500/400 =
    // 1.25. A zero height gives Infinity or NaN, not an exception.
    if ((float) rect.width() / rect.height() < (float) frameLimit.width() / frameLimit.height()) {
      return (float) rect.width() / frameLimit.width();
    } else {
      return (float) rect.height() / frameLimit.height();
    }
  }

  /**
   * Calculates the scale to fit the outer rect area
   *
   * @return the scale
   */
  public BigDecimal calculateScale(RelativeRectFast rectFast) {
    Rect frameLimit = getImageLimit();
    RelativeRectFast frameRect = new RelativeRectFast(frameLimit, frameLimit);
    BigDecimal containerAspect = new BigDecimal(rectFast.getSourceAspect());
    BigDecimal frameAspect = new BigDecimal(frameRect.getSourceAspect());

    // Equal aspects take the width branch. divide() has no MathContext here, so a quotient with a
    // non-terminating decimal expansion, such as 1/3, throws ArithmeticException.
    if (Is.value(containerAspect).lessOrEqual(frameAspect)) {
      return new BigDecimal(rectFast.width()).divide(new BigDecimal(frameRect.width()));
    } else {
      return new BigDecimal(rectFast.height()).divide(new BigDecimal(frameRect.height()));
    }
  }

  /**
   * The union of the frame limit and the image limit.
   *
   * @return the outer limit rect
   */
  public Rect getOuterLimit() {
    Rect frameLimit = getFrameLimit();
    Rect imageRect = getImageLimit();

    // Returns a new rect on every call that spans both limits.
    return RectRecycler.obtain(
        Math.min(frameLimit.left, imageRect.left),
        Math.min(frameLimit.top, imageRect.top),
        Math.max(frameLimit.right, imageRect.right),
        Math.max(frameLimit.bottom, imageRect.bottom)
    );
  }

  /**
   * {@link Rect#width()} and {@link Rect#height()} the image should fit in.
   *
   * @return the image limit, the frame limit if none is set
   */
  public Rect getImageLimit() {
    // When no image limit is set, it becomes the same Rect instance as the frame limit. A change
    // made through one then shows in the other, and the outer limit equals the frame limit.
    if (imageLimit == null) {
      imageLimit = getFrameLimit();
    }
    return imageLimit;
  }

  /**
   * Gets the frame image source.
   *
   * @return the frame source
   */
  @Nullable
  public ImageSource getFrameSource() {
    return frameSource;
  }

  @Nullable
  public ImageSource getFrameMaskSource() {
    return frameMaskSource;
  }

  public boolean hasMask() {
    return hasMaskResource;
  }

  public int getCropWidth() {
    return 0;
  }

  public int getCropHeight() {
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

    FrameAsset that = (FrameAsset) o;

    // hashCode() uses only groupId, which is compared here too, so equal assets always hash alike.
    // aspectConfig, hasMaskResource and scaleIsFixed do not take part.
    return groupId == that.groupId && (frameSource != null ? frameSource.equals(that.frameSource) : that.frameSource == null) && (frameMaskSource != null ? frameMaskSource.equals(that.frameMaskSource) : that.frameMaskSource == null) && relativeScale == that.relativeScale && (frameConfig != null ? frameConfig.equals(that.frameConfig) : that.frameConfig == null);
  }

  @Override
  public int hashCode() {
    return groupId;
  }

  /**
   * Returns if this frame is fitting it's own config/aspect.
   *
   * @return the boolean
   */
  public boolean isAspectFittingFrame() {
    // Patch frames fit any aspect, and the no-frame asset needs no fitting. Both skip the
    // limit-based geometry.
    return frameConfig != null || isNonFrame();
  }

  public boolean hasFixedRelativeScale() {
    return scaleIsFixed;
  }

  public float getFixedRelativeScale() {
    return relativeScale;
  }

  public boolean isNonFrame() {
    return frameSource == null && frameConfig == null;
  }
}
