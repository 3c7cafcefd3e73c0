package ly.img.android.pesdk.ui.panels.item;

import java.util.Set;

/**
 * An item that cycles through variants. Its id is that of the current variant, and lists index it
 * under the ids of all its variants.
 */
public interface ToggleableItem<T> {

  /**
   * Makes the variant with this id current; an unknown id changes nothing.
   */
  void setById(String id);

  /**
   * Makes the next variant current, after the last one the first.
   */
  void next();

  /**
   * @return the ids of all variants.
   */
  Set<String> getIds();

  T getCurrentItem();

  /**
   * @return true if one of the variants has this id.
   */
  boolean includesId(String id);
}
