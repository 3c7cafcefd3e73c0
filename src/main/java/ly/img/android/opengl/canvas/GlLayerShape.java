package ly.img.android.opengl.canvas;

import androidx.annotation.NonNull;

/**
 * A shape for a layer: per vertex a position, a coordinate in the layer texture and a coordinate
 * in the backdrop texture (the image drawn so far).
 */
public class GlLayerShape extends GlShape {

    protected static final String ATTRIBUTE_BACKGROUND_TEXTURE_COORDINATE = "a_backgroundTexCoord";

    /**
     * @param vertices positions in clip space, x,y per vertex; both texture coordinates start as
     *                 the positions mapped to texture space.
     * @param isStatic true if the data never changes.
     */
    public GlLayerShape(@NonNull float[] vertices, boolean isStatic) {
        super(isStatic, vertices.length, ATTRIBUTE_POSITION, ATTRIBUTE_TEXTURE_COORDINATE,
                ATTRIBUTE_BACKGROUND_TEXTURE_COORDINATE);
        float[] textureCords = clipToTextureCords(vertices);
        updateVerticesData(vertices, textureCords, textureCords);
    }

    /**
     * Sets all vertex data; it is uploaded on the next enable.
     *
     * @param positions                  clip space positions.
     * @param textureCords               coordinates in the layer texture.
     * @param backgroundTextureCords     coordinates in the backdrop texture.
     */
    public void updateVerticesData(@NonNull float[] positions, @NonNull float[] textureCords,
                                   @NonNull float[] backgroundTextureCords) {
        setAttributeData(0, positions);
        setAttributeData(1, textureCords);
        setAttributeData(2, backgroundTextureCords);
    }
}
