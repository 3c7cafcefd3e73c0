/*
 * Shows one color swatch with its name and, for a pipette entry, keeps it in step with the shared
 * color pipette state. bindData stores the bound item. The event accessor calls
 * onColorValueChanged and onPositionChanged on the main thread. Those methods copy the state's
 * smooth color or position into the item, but only while this holder is selected, attached and
 * bound to a ColorPipetteItem. A color update then calls dispatchInvalidate so the swatch redraws.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;

/**
 * ViewHolder to select a color.
 */
@Keep
public class ColorViewHolder extends DataSourceListAdapter.DataSourceViewHolder<ColorItem, Void>
    implements View.OnClickListener {

  /**
   * Kept from the last bindData so the state callbacks know which item to update; it is null until
   * the first bind, which the instanceof checks below reject.
   */
  private ColorItem currentItem;
  @Nullable
  private final TextView textView;
  @Nullable
  private final View colorView;
  public final View contentHolder;
  @Nullable
  private final View itemOptionIcon;
  /**
   * Looked up once per holder from the state handler; the callbacks below read the smooth color
   * and the position from it.
   */
  private ColorPipetteState colorPipetteState = getStateHandler().getStateModel(ColorPipetteState.class);

  /**
   * Constructor called by the RecyclerView.
   *
   * @param itemView of the ViewHolder
   */
  @Keep
  public ColorViewHolder(@NonNull View itemView) {
    super(itemView);

    textView = itemView.findViewById(R.id.label);
    colorView = itemView.findViewById(R.id.colorView);
    contentHolder = itemView.findViewById(R.id.contentHolder);
    itemOptionIcon = itemView.findViewById(R.id.itemOptionIcon);

    contentHolder.setOnClickListener(this);
  }

  @MainThread
  @Override
  protected void bindData(ColorItem item) {
    // Stored before any view update so that a state event arriving afterwards acts on the item now
    // shown.
    currentItem = item;
    itemView.setContentDescription(item.getName());
    if (textView != null) {
      textView.setText(item.getName());
    }
    if (colorView != null) {
      colorView.setBackgroundColor(item.getData().getColor());
    }
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  @MainThread
  protected void onColorValueChanged() {
    // Together these checks limit updates to the selected pipette entry that is still attached;
    // for a plain ColorItem nothing happens.
    if (contentHolder.isSelected() && isAttached && currentItem instanceof ColorPipetteItem) {
      ((ColorPipetteItem) currentItem).setColor(colorPipetteState.getSmoothColor());
      dispatchInvalidate();
    }
  }

  @MainThread
  protected void onPositionChanged() {
    if (contentHolder.isSelected() && isAttached && currentItem instanceof ColorPipetteItem) {
      ColorPipetteItem currentPipette = (ColorPipetteItem) currentItem;
      // Position is only written into the item and no redraw is requested, unlike the color path
      // above.
      currentPipette.setPipettePositionX(colorPipetteState.getPositionX());
      currentPipette.setPipettePositionY(colorPipetteState.getPositionY());
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    if (itemOptionIcon != null) {
      // The option icon is shown only on the selected entry and is GONE otherwise, so it takes no
      // layout space.
      itemOptionIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
    contentHolder.setSelected(selected);
  }
}
