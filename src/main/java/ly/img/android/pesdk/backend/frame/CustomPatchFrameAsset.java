package ly.img.android.pesdk.backend.frame;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A frame built from patches that are stretched along the image's edges, so that it fits every
 * aspect.
 */
public class CustomPatchFrameAsset implements Parcelable {

  public static final Creator<CustomPatchFrameAsset> CREATOR = new Creator<CustomPatchFrameAsset>() {
    @Override
    public CustomPatchFrameAsset createFromParcel(Parcel in) {
      return new CustomPatchFrameAsset(in);
    }

    @Override
    public CustomPatchFrameAsset[] newArray(int size) {
      return new CustomPatchFrameAsset[size];
    }
  };

  /**
   * The patches of the top, right, bottom and left edge.
   */
  @NonNull
  private final ImageSource[] edges;

  public CustomPatchFrameAsset(@NonNull ImageSource top, @NonNull ImageSource right, @NonNull ImageSource bottom, @NonNull ImageSource left) {
    edges = new ImageSource[]{top, right, bottom, left};
  }

  protected CustomPatchFrameAsset(Parcel in) {
    edges = in.createTypedArray(ImageSource.CREATOR);
  }

  /**
   * @return the patches of the top, right, bottom and left edge.
   */
  @NonNull
  public ImageSource[] getEdges() {
    return edges;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedArray(edges, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    return this == o || o instanceof CustomPatchFrameAsset && Arrays.equals(edges, ((CustomPatchFrameAsset) o).edges);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(edges);
  }
}
