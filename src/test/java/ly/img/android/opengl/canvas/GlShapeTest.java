package ly.img.android.opengl.canvas;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class GlShapeTest {

  @Test
  public void pixelEdgesNormalizeToTextureAndClipSpace() {
    // Edges of the rect (100, 50, 300, 150) on a 400 x 200 stage, as WatermarkGlLayer passes them.
    float[] texture = {100, 50, 100, 150, 300, 50, 300, 150};
    float[] vertex = texture.clone();
    GlShape.normalizeToTextureCords(texture, 400, 200);
    GlShape.normalizeToVertexCords(vertex, 400, 200);
    assertArrayEquals(new float[]{0.25f, 0.25f, 0.25f, 0.75f, 0.75f, 0.25f, 0.75f, 0.75f}, texture, 1e-6f);
    assertArrayEquals(new float[]{-0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f, -0.5f}, vertex, 1e-6f);
  }
}
