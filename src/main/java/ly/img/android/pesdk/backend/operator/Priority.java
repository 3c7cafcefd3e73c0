package ly.img.android.pesdk.backend.operator;

/**
 * The default priority table of the export operations, from the source up to the final step. The
 * {@link ly.img.android.pesdk.backend.operator.export.Operator} keeps the table's class; its
 * operations run in the order they are bound.
 */
public enum Priority {
  LOAD,
  TRANSFORM,
  SHARPNESS,
  LAYER
}
