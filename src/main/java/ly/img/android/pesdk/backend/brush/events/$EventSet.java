package ly.img.android.pesdk.backend.brush.events;

/**
 * Event set of the brush module's subscribers; it serves the models of the base set.
 */
public abstract class $EventSet extends ly.img.android.events.$EventSet {
}
