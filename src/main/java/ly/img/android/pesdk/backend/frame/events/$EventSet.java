package ly.img.android.pesdk.backend.frame.events;

/**
 * Event set of the frame module's subscribers; it serves the models of the base set.
 */
public abstract class $EventSet extends ly.img.android.events.$EventSet {
}
