package ly.img.android.pesdk.kotlin_extension

import kotlin.reflect.KClass

import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig

/**
 * @return the asset of the type with the id.
 * @throws IllegalStateException if no such asset is registered.
 */
fun <T : AbstractAsset> AssetConfig.requireAssetById(type: KClass<T>, id: String): T =
        getAssetMap(type.java).get(id)
                ?: throw IllegalStateException("No ${type.java.simpleName} with the id \"$id\" is registered")
