/*
 * Puts thirteen items into a DataSourceListAdapter shown in a HorizontalListView of a bare
 * activity. It checks that each holder binds its item, that the filter and overlay holders follow
 * the intensity settings, that clicks and setSelection move the selection, and that removing an
 * item from the DataSourceArrayList updates the list. The activity exposes its StateHandler
 * through StateHandlerContext, and the test adds assets to that handler and changes its settings.
 * The helpers measure and lay out the list again before each lookup, so the positions they read
 * have bound holders.
 */
package ly.img.android.pesdk.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.panels.item.BlendModeItem;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.CropAspectItem;
import ly.img.android.pesdk.ui.panels.item.FilterItem;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignColorItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.viewholder.SmallColorViewHolder;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataSourceListAdapterTest {

  /**
   * An editor screen that shows one list.
   */
  public static class ListActivity extends Activity implements StateHandler.StateHandlerContext {
    /**
     * Made together with the activity, so the test can add assets and change settings on it before
     * and while the adapter binds.
     */
    final StateHandler stateHandler = new StateHandler();
    HorizontalListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      PESDK.init(this);
      listView = new HorizontalListView(this, null);
      setContentView(listView);
    }

    @NonNull
    @Override
    public StateHandler getStateHandler() {
      return stateHandler;
    }
  }

  /**
   * Each call measures the list at exactly 2000 x 200 and lays it out, so pending adapter changes
   * are applied and the holder at the position is attached before its child view is looked up.
   */
  private static View holderView(RecyclerView list, int position, int id) {
    list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 2000, 200);
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  private static String label(RecyclerView list, int position) {
    return text(list, position, R.id.label);
  }

  private static String text(RecyclerView list, int position, int id) {
    return ((TextView) holderView(list, position, id)).getText().toString();
  }

  private static boolean hasImage(RecyclerView list, int position) {
    return ((ImageView) holderView(list, position, R.id.image)).getDrawable() != null;
  }

  @Test
  public void bindsEachItemWithItsHolderAndFollowsClicksAndChanges() {
    ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
    AssetConfig assets = activity.stateHandler.getSettingsModel(AssetConfig.class);
    // Asset "f" and the 16:9 crop asset are the ones the font, font preview and crop aspect items
    // below refer to by id.
    assets.addAsset(new FontAsset("f", "fonts/missing.ttf"), new CropAspectAsset("imgly_crop_16_9", 16, 9, false));

    DataSourceArrayList<AbstractItem> items = new DataSourceArrayList<>();
    ImageSource icon = ImageSource.create(R.drawable.imgly_icon_tool_frame);
    ToolItem tool = new ToolItem("imgly_tool_frame", R.string.pesdk_frame_title_name, icon);
    ColorItem red = new ColorItem(R.string.pesdk_common_title_redColor, new ColorAsset(0xFFE75050));
    items.add(tool);
    items.add(red);
    items.add(new FontItem("f", "f.ttf"));
    items.add(new FrameItem("imgly_frame_none", R.string.pesdk_frame_title_name, null));
    items.add(new CropAspectItem("imgly_crop_16_9"));
    items.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeMultiply, BlendMode.MULTIPLY));
    items.add(new FolderItem("folder", R.string.pesdk_sticker_title_name, icon, new DataSourceIdItemList<>()));
    items.add(new FontPreviewItem("f", "f.ttf"));
    items.add(new FilterItem("imgly_lut_test", R.string.pesdk_filter_title_name));
    items.add(new OverlayItem("imgly_overlay_test", R.string.pesdk_overlay_title_name, icon));
    // No item class of the editor names the small colour holder.
    items.add(new ColorItem(R.string.pesdk_common_title_redColor, new ColorAsset(0xFFE75050)) {
      @Override
      public int getLayout() {
        return R.layout.imgly_list_item_color_pipette;
      }

      @Override
      public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
        return SmallColorViewHolder.class;
      }
    });
    items.add(new TextDesignItem("imgly_text_design_blocks", R.string.pesdk_sticker_title_name, icon));
    items.add(new TextDesignColorItem(R.string.pesdk_common_title_redColor, new ColorAsset(0xFF112233)));

    final ArrayList<Object> clicks = new ArrayList<>();
    DataSourceListAdapter adapter = new DataSourceListAdapter();
    adapter.setData(items);
    // Every click adds the clicked item to the list.
    adapter.setOnItemClickListener(clicks::add);
    HorizontalListView list = activity.listView;
    list.setAdapter(adapter);

    // Each view holder binds its item.
    assertEquals("Frame", label(list, 0));
    assertEquals("Red", label(list, 1));
    // The colour holder paints its colour view with the asset colour as a ColorDrawable.
    assertEquals(0xFFE75050, ((ColorDrawable) holderView(list, 1, R.id.colorView).getBackground()).getColor());
    assertEquals("f.ttf", label(list, 2));
    TextView sample = (TextView) holderView(list, 2, R.id.text);
    assertEquals("Abc", sample.getText().toString());
    // Asset "f" points at fonts/missing.ttf, and the sample text is expected in Typeface.DEFAULT.
    assertSame(Typeface.DEFAULT, sample.getTypeface());
    assertEquals("Frame", label(list, 3));
    // The frame holder keeps its lock image invisible for this frame.
    assertEquals(View.INVISIBLE, holderView(list, 3, photo.editor.after.film.filter.rnienlight.picsa.analog.R.id.image_lock).getVisibility());
    // The crop label is built from the asset's 16 and 9.
    assertEquals("16 : 9", label(list, 4));
    assertEquals("Multiply", label(list, 5));
    assertEquals("Sticker", label(list, 6));
    assertTrue(hasImage(list, 6));
    assertEquals("f.ttf", label(list, 7));
    assertEquals("Filter", label(list, 8));
    assertTrue(hasImage(list, 9));
    assertEquals("Red", label(list, 10));
    // The small colour holder draws its colour view on a hardware layer.
    assertEquals(View.LAYER_TYPE_HARDWARE, holderView(list, 10, R.id.colorView).getLayerType());
    assertTrue(hasImage(list, 11));
    assertEquals(0xFF112233, ((ColorDrawable) holderView(list, 12, R.id.colorView).getBackground()).getColor());

    // The filter and overlay holders show the intensity of their settings.
    activity.stateHandler.getSettingsModel(FilterSettings.class).setIntensity(0.75f);
    activity.stateHandler.getSettingsModel(OverlaySettings.class).setIntensity(0.4f);
    // The intensity changes reach the holders only after the main looper runs; 0.75 then shows as
    // "75%" and 0.4 as "40%".
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("75%", text(list, 8, R.id.value));
    assertEquals("40%", text(list, 9, R.id.value));

    // A click selects the item and tells the listener.
    View colorHolder = holderView(list, 1, R.id.contentHolder);
    colorHolder.performClick();
    assertEquals(1, clicks.size());
    assertSame(red, clicks.get(0));
    // Only the clicked holder is selected; the tool holder at position 0 stays unselected.
    assertTrue(colorHolder.isSelected());
    assertFalse(holderView(list, 0, R.id.contentHolder).isSelected());
    // setSelection moves the selection without a click, so the tool holder becomes selected and
    // the colour holder is cleared.
    adapter.setSelection(tool);
    assertFalse(colorHolder.isSelected());
    assertTrue(holderView(list, 0, R.id.contentHolder).isSelected());

    // The list follows its source.
    items.remove(0);
    // The removal reaches the adapter once the main looper runs: 13 items become 12, and Red moves
    // to position 0.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(12, adapter.getItemCount());
    assertEquals("Red", label(list, 0));
  }
}
