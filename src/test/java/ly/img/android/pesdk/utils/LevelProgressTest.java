package ly.img.android.pesdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelProgressTest {

  @Test
  public void levelsAreEqualSharesOfTheWholeAndResetStartsOver() {
    LevelProgress progress = new LevelProgress();
    assertEquals(0f, progress.getProgressF(), 0f);
    progress.setLevelProgress(4, 1, 50);
    assertEquals(0.375f, progress.getProgressF(), 1e-6f);
    progress.setLevelProgress(4, 3, 100);
    assertEquals(1f, progress.getProgressF(), 1e-6f);
    progress.reset();
    assertEquals(0f, progress.getProgressF(), 0f);
  }
}
