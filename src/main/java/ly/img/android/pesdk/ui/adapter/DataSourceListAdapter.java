package ly.img.android.pesdk.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Shows a list of {@link AbstractItem}s. Each item names its layout, which is also its view type,
 * and the view holder that binds it. A {@link DataSourceArrayList} is followed as it changes.
 */
public class DataSourceListAdapter extends RecyclerView.Adapter<DataSourceListAdapter.DataSourceViewHolder>
    implements DataSourceArrayList.Callback {

  @Nullable
  private List<? extends AbstractItem> data;
  @Nullable
  private AbstractItem selection;
  @Nullable
  private OnItemClickListener onItemClickListener;

  /**
   * The view holder class of each layout, noted when the view type of an item is asked for.
   */
  private final SparseArray<Class<? extends DataSourceViewHolder<?, ?>>> viewHolderClasses = new SparseArray<>();
  /**
   * Every holder made, so a new selection reaches all of them.
   */
  private final ArrayList<DataSourceViewHolder> holders = new ArrayList<>();

  /**
   * True while a list view in a window shows the data.
   */
  private boolean isShown = false;
  private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
    @Override
    public void onViewAttachedToWindow(View view) {
      setShown(true);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
      setShown(false);
    }
  };

  public DataSourceListAdapter() {
  }

  /**
   * Shows the items of the list; a {@link DataSourceArrayList} is followed as it changes.
   */
  @MainThread
  public void setData(@Nullable List<? extends AbstractItem> data) {
    if (isShown && this.data instanceof DataSourceArrayList) {
      ((DataSourceArrayList) this.data).removeCallback(this);
    }
    this.data = data;
    if (isShown && data instanceof DataSourceArrayList) {
      ((DataSourceArrayList) data).addCallback(this);
    }
    notifyDataSetChanged();
  }

  /**
   * The list is followed only while a list view in a window shows it, so that a list that outlives
   * its panel does not keep the adapter.
   */
  private void setShown(boolean shown) {
    if (shown != isShown) {
      isShown = shown;
      if (data instanceof DataSourceArrayList) {
        if (shown) {
          ((DataSourceArrayList) data).addCallback(this);
          notifyDataSetChanged();
        } else {
          ((DataSourceArrayList) data).removeCallback(this);
        }
      }
    }
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    recyclerView.addOnAttachStateChangeListener(windowListener);
    setShown(recyclerView.isAttachedToWindow());
  }

  @Override
  public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    recyclerView.removeOnAttachStateChangeListener(windowListener);
    setShown(false);
  }

  /**
   * Marks the item as selected, and any other as not selected.
   *
   * @param item the item, or null to select none.
   */
  @MainThread
  public void setSelection(@Nullable AbstractItem item) {
    selection = item;
    for (DataSourceViewHolder holder : holders) {
      if (holder.item != null) {
        holder.setSelectedState(isSelected(holder.item));
      }
    }
  }

  public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * Binds the item again, to show a change of it.
   */
  @MainThread
  public void invalidateItem(AbstractItem item) {
    int position = data != null ? data.indexOf(item) : -1;
    if (position >= 0) {
      notifyItemChanged(position);
    }
  }

  private boolean isSelected(@NonNull Object item) {
    return item.equals(selection);
  }

  @Override
  public int getItemCount() {
    return data != null ? data.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    AbstractItem item = data.get(position);
    viewHolderClasses.put(item.getLayout(), item.getViewHolderClass());
    return item.getLayout();
  }

  @NonNull
  @Override
  public DataSourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    DataSourceViewHolder holder;
    try {
      holder = viewHolderClasses.get(viewType).getConstructor(View.class).newInstance(view);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
    holder.adapter = this;
    holders.add(holder);
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull DataSourceViewHolder holder, int position) {
    AbstractItem item = data.get(position);
    //noinspection unchecked
    holder.bind(item, isSelected(item));
  }

  @Override
  public void onViewAttachedToWindow(@NonNull DataSourceViewHolder holder) {
    holder.isAttached = true;
    holder.stateHandler.registerSettingsEventListener(holder);
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull DataSourceViewHolder holder) {
    holder.isAttached = false;
    holder.stateHandler.unregisterSettingsEventListener(holder);
  }

  @Override
  public void listInvalid(List list) {
    notifyDataSetChanged();
  }

  @Override
  public void listItemAdded(List list, int position) {
    notifyItemInserted(position);
  }

  @Override
  public void listItemChanged(List list, int position) {
    notifyItemChanged(position);
  }

  @Override
  public void listItemRemoved(List list, int position) {
    notifyItemRemoved(position);
  }

  @Override
  public void listItemsAdded(List list, int positionStart, int endPosition) {
    notifyItemRangeInserted(positionStart, endPosition - positionStart);
  }

  @Override
  public void listItemsRemoved(List list, int positionStart, int endPosition) {
    notifyItemRangeRemoved(positionStart, endPosition - positionStart);
  }

  @Override
  public void beforeListItemRemoved(List list, int position) {
  }

  @Override
  public void beforeListItemsRemoved(List list, int positionStart, int endPosition) {
  }

  /**
   * Told when an item of the list is clicked.
   */
  public interface OnItemClickListener<T> {
    void onItemClick(T item);
  }

  /**
   * Binds one item of type T to its view. Data of type D that takes long to make, like a rendered
   * thumbnail, is made off the main thread by {@link #createAsyncData} and bound by
   * {@link #bindData(Object, Object)}.
   * <p>
   * While its view is attached, the holder receives the state events its accessor names.
   */
  public abstract static class DataSourceViewHolder<T, D> extends RecyclerView.ViewHolder {

    /**
     * The handler of the editor the view belongs to.
     */
    protected StateHandler stateHandler;
    protected float uiDensity;
    /**
     * True while the view is attached to the window.
     */
    protected boolean isAttached = false;
    /**
     * Set by holders whose view takes touches of its own.
     */
    protected boolean receiveTouches = false;

    private DataSourceListAdapter adapter;
    /**
     * The item bound last.
     */
    @Nullable
    private T item;

    public DataSourceViewHolder(@NonNull View itemView) {
      super(itemView);
      stateHandler = StateHandler.findInViewContext(itemView.getContext());
      uiDensity = itemView.getResources().getDisplayMetrics().density;
    }

    protected StateHandler getStateHandler() {
      return stateHandler;
    }

    /**
     * Binds the item, then has its async data made on the worker; the data is bound if the holder
     * still shows the item then. A newer bind replaces a request not yet started.
     */
    @MainThread
    private void bind(@NonNull final T item, boolean selected) {
      this.item = item;
      bindData(item);
      setSelectedState(selected);
      ThreadUtils.getWorker().addTask(new ThreadUtils.ReplaceThreadRunnable("DataSourceViewHolder" + System.identityHashCode(this)) {
        @Override
        public void run() {
          final D data = createAsyncData(item);
          if (data != null) {
            ThreadUtils.postToMainThread(new ThreadUtils.MainThreadRunnable() {
              @Override
              public void run() {
                if (DataSourceViewHolder.this.item == item) {
                  bindData(item, data);
                }
              }
            });
          }
        }
      });
    }

    /**
     * Shows the item.
     */
    @MainThread
    protected abstract void bindData(T data);

    /**
     * Shows the async data of the item; the data is never null.
     */
    @MainThread
    protected void bindData(T data, D asyncData) {
    }

    /**
     * @return the data that takes long to make, or null for none.
     */
    @WorkerThread
    protected D createAsyncData(T data) {
      return null;
    }

    @MainThread
    public abstract void setSelectedState(boolean selected);

    /**
     * Makes the bound item the selection of the list, if it is selectable.
     */
    @MainThread
    protected void dispatchSelection() {
      AbstractItem selected = (AbstractItem) item;
      if (selected.isSelectable()) {
        adapter.setSelection(selected);
      }
    }

    /**
     * Tells the list's listener that the bound item was clicked.
     */
    @MainThread
    protected void dispatchOnItemClick() {
      if (adapter.onItemClickListener != null) {
        //noinspection unchecked
        adapter.onItemClickListener.onItemClick(item);
      }
    }

    /**
     * Has the bound item bound again, to show a change of it.
     */
    @MainThread
    protected void dispatchInvalidate() {
      final AbstractItem invalidItem = (AbstractItem) item;
      // An event replayed while the list lays out its holders is shown once the layout is done.
      if (itemView.getParent() instanceof RecyclerView && ((RecyclerView) itemView.getParent()).isComputingLayout()) {
        itemView.post(new Runnable() {
          @Override
          public void run() {
            adapter.invalidateItem(invalidItem);
          }
        });
      } else {
        adapter.invalidateItem(invalidItem);
      }
    }
  }
}
