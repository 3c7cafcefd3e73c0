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
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.CropAspectItem;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataSourceListAdapterTest {

  /**
   * An editor screen that shows one list.
   */
  public static class ListActivity extends Activity implements StateHandler.StateHandlerContext {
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

  private static View holderView(RecyclerView list, int position, int id) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1000, 200);
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  private static String label(RecyclerView list, int position) {
    return ((TextView) holderView(list, position, R.id.label)).getText().toString();
  }

  @Test
  public void bindsEachItemWithItsHolderAndFollowsClicksAndChanges() {
    ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
    AssetConfig assets = activity.stateHandler.getSettingsModel(AssetConfig.class);
    assets.addAsset(new FontAsset("f", "fonts/missing.ttf"), new CropAspectAsset("imgly_crop_16_9", 16, 9, false));

    DataSourceArrayList<AbstractItem> items = new DataSourceArrayList<>();
    ToolItem tool = new ToolItem("imgly_tool_frame", R.string.pesdk_frame_title_name,
        ImageSource.create(R.drawable.imgly_icon_tool_frame));
    ColorItem red = new ColorItem(R.string.pesdk_common_title_redColor, new ColorAsset(0xFFE75050));
    items.add(tool);
    items.add(red);
    items.add(new FontItem("f", "f.ttf"));
    items.add(new FrameItem("imgly_frame_none", R.string.pesdk_frame_title_name, null));
    items.add(new CropAspectItem("imgly_crop_16_9"));

    final ArrayList<Object> clicks = new ArrayList<>();
    DataSourceListAdapter adapter = new DataSourceListAdapter();
    adapter.setData(items);
    adapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<Object>() {
      @Override
      public void onItemClick(Object item) {
        clicks.add(item);
      }
    });
    HorizontalListView list = activity.listView;
    list.setAdapter(adapter);

    // DefaultViewHolder, ColorViewHolder, FontViewHolder, FrameViewHolder, CropViewHolder
    assertEquals("Frame", label(list, 0));
    assertEquals("Red", label(list, 1));
    assertEquals(0xFFE75050, ((ColorDrawable) holderView(list, 1, R.id.colorView).getBackground()).getColor());
    assertEquals("f.ttf", label(list, 2));
    TextView sample = (TextView) holderView(list, 2, R.id.text);
    assertEquals("Abc", sample.getText().toString());
    assertSame(Typeface.DEFAULT, sample.getTypeface());
    assertEquals("Frame", label(list, 3));
    assertEquals(View.INVISIBLE, holderView(list, 3, photo.editor.after.film.filter.rnienlight.picsa.analog.R.id.image_lock).getVisibility());
    assertEquals("16 : 9", label(list, 4));

    // A click selects the item and tells the listener.
    View colorHolder = holderView(list, 1, R.id.contentHolder);
    colorHolder.performClick();
    assertEquals(1, clicks.size());
    assertSame(red, clicks.get(0));
    assertTrue(colorHolder.isSelected());
    assertFalse(holderView(list, 0, R.id.contentHolder).isSelected());
    adapter.setSelection(tool);
    assertFalse(colorHolder.isSelected());
    assertTrue(holderView(list, 0, R.id.contentHolder).isSelected());

    // The list follows its source.
    items.remove(0);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(4, adapter.getItemCount());
    assertEquals("Red", label(list, 0));
  }
}
