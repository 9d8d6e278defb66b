/*
 * Resamples irregularly timed Vec3 readings onto a grid of interval_ms steps and keeps the latest
 * history_size grid points in a ring. Readings wait in a ten-slot buffer. When a reading arrives
 * at or past the end of the current interval, the buffer is averaged into one grid point, and any
 * further whole intervals that were skipped repeat that point. get reads the kept points oldest
 * first.
 */
package com.evtelix.client.android.swing;

public class SampledVec3History {
  final private Vec3[] history;
  final private long[] historyTimeStamp;
    
  final private int MAX_HISTORY;
    
  private int historyCount = 0;
  /**
   * End of the current interval; 0 means the next reading starts a new grid.
   */
  private long nextTarget = 0;
  private long INTERVAL;
    
  final private Vec3[] tempHistory;
  final private long[] tempHistoryTimeStamp;
    
  final private int TEMP_MAX_HISTORY = 10;    
  private int tempHistoryCount = 0;
    
  public SampledVec3History(int history_size, int interval_ms) {
    MAX_HISTORY = history_size;
    INTERVAL = interval_ms;
    history = new Vec3[MAX_HISTORY];
    historyTimeStamp = new long[MAX_HISTORY];
        
    tempHistory = new Vec3[TEMP_MAX_HISTORY];
    tempHistoryTimeStamp = new long[TEMP_MAX_HISTORY];
        
    for (int i = 0; i < MAX_HISTORY; ++i) {
      history[i] = new Vec3();
    }
    for (int i = 0; i < TEMP_MAX_HISTORY; ++i) {
      tempHistory[i] = new Vec3();
    }
  }

  /**
   * Index 0 is the oldest kept point: with MAX_HISTORY 82 and historyCount 90, it maps to slot 8.
   */
  private int getIndex(int index){
    if(historyCount > MAX_HISTORY){
      return (historyCount - MAX_HISTORY + index) % MAX_HISTORY;
    }
    else
      return index;
  }
    
  public void pushHistory(Vec3 vec) {
    pushHistoryAtTime(vec, System.currentTimeMillis());
  }

  public void pushHistoryAtTime(Vec3 vec, long currentTimeMillis) {
    if (nextTarget == 0) {
      nextTarget = currentTimeMillis + INTERVAL;
    }

    if (currentTimeMillis >= nextTarget) {
      finalizeTempHistory();
    }

    // Taken after finalizing, so skipped intervals repeat the point just averaged; it is null only
    // when no interval closed, and then the loop below does not run.
    Vec3 lastVec = getLastVec3();

    while (currentTimeMillis >= nextTarget) {
      pushHistory(lastVec, nextTarget - INTERVAL);
      nextTarget += INTERVAL;
      clearTempHistory();
    }

    pushTempHistory(vec, currentTimeMillis);
    return;
  }

  private void clearTempHistory() {
    tempHistoryCount = 0;
    for (int i = 0; i < TEMP_MAX_HISTORY; ++i) {
      tempHistoryTimeStamp[i] = 0;
    }
  }

  /**
   * Weights each buffered reading by 1 - |tt - t|/INTERVAL, where tt is the start of the closing
   * interval. Readings after tt stay for the next point, so with INTERVAL 20 a reading at 1005
   * counts 0.75 toward 1000 and 0.25 toward 1020.
   */
  private void finalizeTempHistory() {
    // 以下は本当に正しいか怪しい
    Vec3 res = new Vec3();

    double wsum = 0;
    long tt = nextTarget - INTERVAL;
    for (int i = 0; i < TEMP_MAX_HISTORY; ++i) {
      if (tempHistoryTimeStamp[i] == 0) {
        continue;
      }
      double d = Math.abs(tt - tempHistoryTimeStamp[i]);
      double w = 1 - d/INTERVAL;
      wsum += w;
      for (int j = 0; j < 3; ++j) {
        res.getData()[j] += tempHistory[i].getData()[j] * w;
      }
      if (tempHistoryTimeStamp[i] <= tt) {
        tempHistoryTimeStamp[i] = 0;
      }
    }
    for (int i = 0; i < 3; ++i) {
      res.getData()[i] /= wsum;
    }

    pushHistory(res, tt);
    nextTarget += INTERVAL;
  }
    
  private void pushTempHistory(Vec3 vec, long currentTimeMillis) {
    // More than ten readings in one interval overwrite the oldest slots.
    vec.copyTo(tempHistory[tempHistoryCount % TEMP_MAX_HISTORY]);
    tempHistoryTimeStamp[tempHistoryCount++ % TEMP_MAX_HISTORY] = currentTimeMillis;
  }

  private void pushHistory(Vec3 vec, long currentTimeMillis) {
    vec.copyTo(history[historyCount % MAX_HISTORY]);
    historyTimeStamp[historyCount++ % MAX_HISTORY] = currentTimeMillis;
  }

  private Vec3 getLastVec3() {
    if (historyCount == 0) {
      return null;
    }
    return history[(historyCount - 1) % MAX_HISTORY];
  }

  public int getHistoryCount() {
    return historyCount;
  }

  /**
   * Returns the stored slot object itself; ind is not checked against historyCount.
   */
  public Vec3 get(int ind){
    return history[getIndex(ind)];
  }
  public void clear(){
    historyCount = 0;
    nextTarget = 0;
    clearTempHistory();
  }
}
