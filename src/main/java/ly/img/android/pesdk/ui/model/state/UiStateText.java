/*
 * Remembers the font, alignment and text and background colors last used by the text tool, with
 * the defaults of UiConfigText as fallback. Each getter fills its null field from the config model
 * on first read and keeps returning that value afterwards, while the chained setters overwrite it.
 * The getters need onBind to have run first, since onBind is what sets uiConfigText.
 */
package ly.img.android.pesdk.ui.model.state;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

/**
 * Holds state that represents currently chosen ui parameters related to
 * the Text feature of the editor.
 */
public class UiStateText extends StateObservable {

    /**
     * A null field means nothing was chosen yet; the matching getter then copies the config
     * default into it.
     */
    private String fontId = null;
    private UiConfigText uiConfigText = null;
    private Integer textColor = null;
    private Integer textBackgroundColor = null;
    private Paint.Align textAlignment = null;

    public Paint.Align getLatestTextAlignment() {
        if (textAlignment == null) {
            textAlignment = uiConfigText.getDefaultTextAlignment();
        }
        return textAlignment;
    }

    @NonNull
    public String getLatestUsedFontId() {
        if (fontId == null) {
            fontId = uiConfigText.getDefaultFontId();
        }
        return fontId;
    }

    public int getLatestUsedTextBackgroundColor() {
        if (textBackgroundColor == null) {
            textBackgroundColor = uiConfigText.getDefaultTextBackgroundColor();
        }
        return textBackgroundColor;
    }

    public int getLatestUsedTextColor() {
        if (textColor == null) {
            textColor = uiConfigText.getDefaultTextColor();
        }
        return textColor;
    }

    @Override
    protected void onBind(@NonNull final StateHandler stateHandler) {
        uiConfigText = stateHandler.getStateModel(UiConfigText.class);
    }

    public UiStateText setFontId(@NonNull final String fontId) {
        this.fontId = fontId;
        return this;
    }

    public UiStateText setTextAlignment(Paint.Align textAlignment) {
        this.textAlignment = textAlignment;
        return this;
    }

    /**
     * Passing null makes the next getLatestUsedTextBackgroundColor read the config default again.
     */
    public UiStateText setTextBackgroundColor(Integer textBackgroundColor) {
        this.textBackgroundColor = textBackgroundColor;
        return this;
    }

    /**
     * Likewise, null here resets the text color to the config default on the next read.
     */
    public UiStateText setTextColor(final Integer textColor) {
        this.textColor = textColor;
        return this;
    }
}
