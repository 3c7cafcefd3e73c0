/*
 * Stand-in for androidx.renderscript.Allocation (the support-mode RenderScript library ships with
 * the SDK build-tools; no registry serves it). Only the members the project calls. The memory is a
 * Java int[] of ARGB pixels, the only copy, so syncing has nothing to do.
 */
package androidx.renderscript;

import android.graphics.Bitmap;

public class Allocation {

  public static final int USAGE_SCRIPT = 0x0001;

  private final int[] pixels;

  private Allocation(int[] pixels) {
    this.pixels = pixels;
  }

  /**
   * Makes an allocation holding a copy of the bitmap's pixels.
   */
  public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    return new Allocation(pixels);
  }

  public void syncAll(int srcLocation) {
  }

  /**
   * Writes the pixels into a bitmap of the same size.
   */
  public void copyTo(Bitmap bitmap) {
    bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
  }

  /**
   * Copies the pixels, row by row, into the array.
   */
  public void copyTo(int[] destination) {
    System.arraycopy(pixels, 0, destination, 0, pixels.length);
  }

  /**
   * Replaces the pixels, row by row, from the array.
   */
  public void copyFrom(int[] source) {
    System.arraycopy(source, 0, pixels, 0, pixels.length);
  }

  public void destroy() {
  }
}
