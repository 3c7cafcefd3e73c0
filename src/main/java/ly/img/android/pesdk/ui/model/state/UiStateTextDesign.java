/*
 * Remembers the layout id and text color last used by the text design tool, with the defaults of
 * UiConfigTextDesign as fallback. Each getter copies the config default into its null field on
 * first read, and the setters replace it and return this for chaining. onBind must run before any
 * getter.
 */
package ly.img.android.pesdk.ui.model.state;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

/**
 * Holds state that represents currently chosen ui parameters related to
 * the TextDesign feature of the editor.
 */
public class UiStateTextDesign extends StateObservable {

    private UiConfigTextDesign uiConfigTextDesign = null;
    private String layoutId = null;
    private Integer textColor = null;

    @NonNull
    public String getLatestUsedLayoutId() {
        if (layoutId == null) {
            layoutId = uiConfigTextDesign.getDefaultLayout();
        }
        return layoutId;
    }

    public int getLatestUsedTextColor() {
        if (textColor == null) {
            textColor = uiConfigTextDesign.getDefaultTextColor();
        }
        return textColor;
    }

    @Override
    protected void onBind(@NonNull final StateHandler stateHandler) {
        uiConfigTextDesign = stateHandler.getStateModel(UiConfigTextDesign.class);
    }

    public UiStateTextDesign setLayoutId(@NonNull final String layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /**
     * A null color makes the next getLatestUsedTextColor read the config default again.
     */
    public UiStateTextDesign setTextColor(final Integer textColor) {
        this.textColor = textColor;
        return this;
    }
}
