package ly.img.android.pesdk.backend.layer.base;

/**
 * A layer that can draw itself onto a canvas of the exported image.
 */
public interface RenderToCanvasLayerI extends LayerI {
}
