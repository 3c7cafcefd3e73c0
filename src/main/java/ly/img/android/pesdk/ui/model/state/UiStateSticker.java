package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

/**
 * Holds state that represents currently chosen ui parameters related to
 * the Sticker feature of the editor. This editor has no sticker tool, so it holds none yet.
 */
public class UiStateSticker extends StateObservable {
}
