package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * An ImageView that shows an {@link ImageSource}. Its alpha is the alpha of the whole view, also
 * where it is set as an int; {@link #setImageAlpha(int)} sets the image's own.
 */
public class ImageSourceView extends ImageView {

  public ImageSourceView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Shows the image of the source.
   *
   * @param source the image, or null to show none.
   */
  public void setImageSource(@Nullable ImageSource source) {
    setImageBitmap(source != null ? source.getBitmap() : null);
  }

  /**
   * Sets the alpha of the view, from 0 for transparent to 1 for opaque, as
   * {@link #setAlpha(float)} does.
   */
  @Override
  public void setAlpha(int alpha) {
    setAlpha((float) alpha);
  }
}
