package ly.img.android.pesdk.linker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;

import ly.img.android.pesdk.backend.model.config.AbstractAsset;

/**
 * Assets of one type, by id.
 */
public class ConfigMap<T extends AbstractAsset> {

    private final LinkedHashMap<String, T> assets = new LinkedHashMap<>();

    /**
     * @param type the type of the assets.
     */
    public ConfigMap(@NonNull Class<T> type) {
    }

    /**
     * Adds the asset, in the place of one with the same id.
     */
    public synchronized void add(@NonNull T asset) {
        assets.put(asset.getId(), asset);
    }

    /**
     * @return the asset with the id, or null for an unknown id.
     */
    @Nullable
    public synchronized T get(String id) {
        return assets.get(id);
    }
}
