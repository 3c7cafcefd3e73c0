/*
 * Groups several crop aspect variants into one list entry that the user can toggle through. A
 * current index picks the active variant, and the id, name and asset data are all read from it, so
 * after next() or setById() the entry reports a different aspect. The variant list is written to a
 * Parcel and read back from it, and a lazily built map turns ids into positions for lookups and
 * membership tests.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.viewholder.CropViewHolder
import ly.img.android.pesdk.utils.DataSourceArrayList

class ToggleAspectItem : CropAspectItem, ToggleableItem<CropAspectItem> {

  /**
   * The variants to cycle through; the list must not be empty, since the list constructor reads
   * items[0] and next() divides by its size.
   */
  private val items: List<CropAspectItem>

  constructor(vararg items: CropAspectItem) : this(items.toList())

  protected constructor(items: List<CropAspectItem>) : super(items[0].id) {
    this.items = items
  }

  /**
   * Index into items of the active variant; it is not written to the parcel, so a restored item
   * starts at the first variant.
   */
  private var currentIndex = 0

  // Maps each item id to its position in items.
  private val idIndexMap: HashMap<String, Int> by lazy {
    // Built on first use, after either constructor has assigned items; if two variants share an
    // id, the later position wins.
    HashMap<String, Int>(items.size).apply {
      items.forEachIndexed { index, item -> put(item.id, index) }
    }
  }

  protected constructor(parcel: Parcel) : super(parcel) {
    items = DataSourceArrayList.createTypedDataSourceArrayList(parcel, CropAspectItem::class.java.classLoader)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    // Written after the superclass state, in the same order the parcel constructor reads it back.
    dest.writeList(items)
  }

  override fun describeContents(): Int = 0

  override fun setById(id: String) {
    // An unknown id leaves the selection unchanged.
    currentIndex = idIndexMap[id] ?: currentIndex
  }

  override fun next() {
    // Wraps around, so with 3 items index 2 goes back to 0.
    currentIndex = (currentIndex + 1) % items.size
  }

  override fun getIds(): Set<String> = idIndexMap.keys

  override fun getLayout(): Int = R.layout.imgly_list_item_crop_toggle

  override fun isSelectable(): Boolean = true

  override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> =
      CropViewHolder::class.java


  override fun getId(): String = items[currentIndex].id

  override fun getCurrentItem(): CropAspectItem = items[currentIndex]

  override fun includesId(id: String?) = idIndexMap.containsKey(id)

  override fun <T : AbstractAsset> getData(configMap: ConfigMap<T>?): T? =
      items[currentIndex].getData(configMap)

  override fun getName(): String? {
    return items[currentIndex].name
  }

  override fun getName(cropAspectMap: ConfigMap<CropAspectAsset>): String? {
    // The current variant's name, or, when it has none, a label built from its crop size, e.g. 16
    // and 9 give "16 : 9".
    if (getName() == null) {
      getData(cropAspectMap)?.let {
        setName("${it.cropWidth} : ${it.cropHeight}")
      }
    }
    return getName() ?: super.getName()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as ToggleAspectItem

    // Only the variant lists are compared, so currentIndex affects neither equality nor hashCode.
    if (items != other.items) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + items.hashCode()
    return result
  }

  companion object CREATOR : Parcelable.Creator<ToggleAspectItem> {
    override fun createFromParcel(parcel: Parcel) = ToggleAspectItem(parcel)
    override fun newArray(size: Int) = arrayOfNulls<ToggleAspectItem>(size)
  }
}
