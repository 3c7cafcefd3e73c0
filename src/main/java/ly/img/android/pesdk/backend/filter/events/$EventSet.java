package ly.img.android.pesdk.backend.filter.events;

/**
 * Event set of the filter module's subscribers; it serves the models of the base set.
 */
public abstract class $EventSet extends ly.img.android.events.$EventSet {
}
