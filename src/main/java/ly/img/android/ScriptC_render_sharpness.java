package ly.img.android;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.renderscript.Allocation;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

/**
 * The sharpening kernel of the export. Each colour channel of a pixel becomes
 * {@code c + sharpnessValue * (8 * c - sum of the 8 neighbours)}, clamped to 0..255, a 3 x 3
 * sharpen: at 0 the image stays as it is, above 0 edges gain contrast. Alpha is kept. Neighbour
 * reads beyond the image repeat the edge pixel.
 */
public class ScriptC_render_sharpness extends ScriptC {

    private Allocation inputImage;
    private int xDim;
    private int yDim;
    private float sharpnessValue;

    public ScriptC_render_sharpness(RenderScript rs) {
        super(rs);
    }

    /**
     * @param inputImage the image to sharpen; its size is given by xDim and yDim.
     */
    public void set_inputImage(@NonNull Allocation inputImage) {
        this.inputImage = inputImage;
    }

    /**
     * @param xDim the last valid x index: width - 1.
     */
    public void set_xDim(int xDim) {
        this.xDim = xDim;
    }

    /**
     * @param yDim the last valid y index: height - 1.
     */
    public void set_yDim(int yDim) {
        this.yDim = yDim;
    }

    public void set_sharpnessValue(float sharpnessValue) {
        this.sharpnessValue = sharpnessValue;
    }

    /**
     * Runs the kernel over every pixel and writes the result into the output, which has the size of
     * the input.
     */
    @WorkerThread
    public void forEach_root(@NonNull Allocation output) {
        int width = xDim + 1;
        int height = yDim + 1;
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        inputImage.copyTo(in);
        for (int y = 0; y <= yDim; y++) {
            for (int x = 0; x <= xDim; x++) {
                int center = in[y * width + x];
                int color = center & 0xFF000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int value = (center >> shift) & 0xFF;
                    int neighbourSum = 0;
                    for (int dy = -1; dy <= 1; dy++) {
                        int ny = Math.min(Math.max(y + dy, 0), yDim);
                        for (int dx = -1; dx <= 1; dx++) {
                            if (dx != 0 || dy != 0) {
                                int nx = Math.min(Math.max(x + dx, 0), xDim);
                                neighbourSum += (in[ny * width + nx] >> shift) & 0xFF;
                            }
                        }
                    }
                    int sharpened = Math.round(value + sharpnessValue * (8 * value - neighbourSum));
                    color |= Math.min(Math.max(sharpened, 0), 255) << shift;
                }
                out[y * width + x] = color;
            }
        }
        output.copyFrom(out);
    }
}
