package ly.img.android.pesdk.backend.operator.export;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.math.BigDecimal;

import ly.img.android.pesdk.backend.model.chunk.RequestI;
import ly.img.android.pesdk.backend.model.chunk.RequestResultI;
import ly.img.android.pesdk.backend.model.chunk.ResultRegionI;
import ly.img.android.pesdk.backend.model.chunk.SourceRequestAnswerI;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

/**
 * One step of the export. It fills the region asked of it, mostly from the answer of the
 * operation below it in the {@link Operator}. Two operations with the same identifier are equal,
 * so an Operator holds one operation of each kind.
 *
 * @param <T> the state model the operation reads, frozen while the Operator renders.
 */
public abstract class Operation<T extends StateObservable> {

  @NonNull
  private final Class<T> stateClass;

  /**
   * @param stateClass the class of the state model that the operation reads.
   */
  protected Operation(@NonNull Class<T> stateClass) {
    this.stateClass = stateClass;
  }

  /**
   * Fills the region with the result of this operation, or, while it is not ready, with the answer
   * of the lower operation.
   *
   * @param operator the Operator that holds this operation.
   * @param region   the region to fill.
   * @return the result of the region.
   */
  @Nullable
  @WorkerThread
  public RequestResultI runAndDelegate(@NonNull Operator operator, @NonNull ResultRegionI region) {
    T stateModel = operator.getState(stateClass);
    if (isReady(stateModel)) {
      return doOperation(operator, stateModel, region);
    }
    RequestResultI result = region.getRequestResult();
    result.setResult(requestSourceAnswer(operator, region.generateSourceRequest()).getAsBitmap());
    return result;
  }

  /**
   * Asks the lower operation for its result.
   *
   * @param operator the Operator that holds this operation.
   * @param request  the request, with the matrix that the answer has to apply, if any.
   * @return the answer; its bitmap belongs to the caller.
   */
  @WorkerThread
  protected SourceRequestAnswerI requestSourceAnswer(@NonNull Operator operator, @NonNull RequestI request) {
    return operator.lower(this).runAndDelegate(operator, request.getResultRegion()).getRequestAnswer();
  }

  /**
   * @return the result rect of the lower operation at the scale.
   */
  protected Rect getPreviousResultRect(@NonNull Operator operator, float precisionScale) {
    return operator.lower(this).getResultRect(operator, precisionScale);
  }

  /**
   * @return the result rect of the lower operation at scale 1.
   */
  protected Rect getPreviousResultRect(@NonNull Operator operator) {
    return getPreviousResultRect(operator, 1f);
  }

  /**
   * Makes the result of the region.
   *
   * @param operator   the Operator that holds this operation.
   * @param stateModel the frozen state model of the operation.
   * @param receiver   the region to fill.
   * @return the result of the region.
   */
  @Nullable
  @WorkerThread
  protected abstract RequestResultI doOperation(Operator operator, T stateModel, ResultRegionI receiver);

  /**
   * @return how many image sized bitmaps the operation holds at once.
   */
  protected abstract BigDecimal getEstimatedMemoryConsumptionFactor(Operator operator, T stateModel);

  /**
   * @return the identifier of the operation; operations with the same identifier are equal.
   */
  protected abstract String getIdentifier();

  /**
   * @return the rect of the operation's whole result at the scale.
   */
  public abstract Rect getResultRect(Operator operator, float precisionScale);

  /**
   * @return true if the operation can run with the state model; otherwise it passes the lower
   * result on.
   */
  public abstract boolean isReady(T stateModel);

  @Override
  public boolean equals(Object other) {
    return other instanceof Operation && getIdentifier().equals(((Operation) other).getIdentifier());
  }

  @Override
  public int hashCode() {
    return getIdentifier().hashCode();
  }
}
