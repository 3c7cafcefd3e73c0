package ly.img.android.pesdk.utils;

import androidx.annotation.FloatRange;

/**
 * Progress of a task that runs in levels (stages): each level is an equal share of the whole.
 * Written by the task's thread and read from any thread.
 */
public class LevelProgress {

    private volatile float progress = 0f;

    /**
     * @param maxLevel      number of levels.
     * @param level         current level, counted from 0.
     * @param levelProgress progress within the current level in percent, 0 to 100.
     */
    public void setLevelProgress(int maxLevel, int level, int levelProgress) {
        progress = (level + levelProgress / 100f) / maxLevel;
    }

    /**
     * @return the progress of the whole task, 0 to 1.
     */
    @FloatRange(from = 0, to = 1)
    public float getProgressF() {
        return progress;
    }

    /**
     * Sets the progress back to 0.
     */
    public void reset() {
        progress = 0f;
    }
}
