package ly.img.android.pesdk.backend.model.constant;

/**
 * How a revertible field is saved and restored.
 */
public enum RevertStrategy {
    /**
     * The value itself is kept; for primitives and immutable values.
     */
    PRIMITIVE,
    /**
     * A copy of the value is kept, so later changes to the live object don't reach the saved state.
     */
    CLONE_REVERT
}
