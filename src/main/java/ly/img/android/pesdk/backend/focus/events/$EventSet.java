package ly.img.android.pesdk.backend.focus.events;

/**
 * Event set of the focus module's subscribers; it serves the models of the base set.
 */
public abstract class $EventSet extends ly.img.android.events.$EventSet {
}
