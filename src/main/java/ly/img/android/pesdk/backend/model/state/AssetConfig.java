package ly.img.android.pesdk.backend.model.state;

import androidx.annotation.NonNull;

import java.util.HashMap;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.linker.ConfigMap;

/**
 * The assets of the editor (fonts, frames, filters, crop aspects...), by type and id.
 */
public class AssetConfig extends Settings<AssetConfig.Event> {

  private final HashMap<Class<? extends AbstractAsset>, ConfigMap<? extends AbstractAsset>> assetMaps = new HashMap<>();

  public AssetConfig() {
    super(Event.class);
  }

  /**
   * @return the map of the assets of the type; an empty one for a type without assets.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <T extends AbstractAsset> ConfigMap<T> getAssetMap(@NonNull Class<T> type) {
    ConfigMap<T> map = (ConfigMap<T>) assetMaps.get(type);
    if (map == null) {
      map = new ConfigMap<>(type);
      assetMaps.put(type, map);
    }
    return map;
  }

  /**
   * Adds each asset to the map of its config type, in the place of one with the same id.
   */
  @SuppressWarnings("unchecked")
  public void addAsset(@NonNull AbstractAsset... assets) {
    for (AbstractAsset asset : assets) {
      ((ConfigMap<AbstractAsset>) getAssetMap(asset.getConfigType())).add(asset);
    }
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED
  }
}
