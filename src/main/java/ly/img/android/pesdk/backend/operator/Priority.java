package ly.img.android.pesdk.backend.operator;

/**
 * The priority table of the export operations: their order in the
 * {@link ly.img.android.pesdk.backend.operator.export.Operator}, from the source up to the final
 * step.
 */
public enum Priority {
  LOAD,
  TRANSFORM,
  SHARPNESS,
  LAYER
}
