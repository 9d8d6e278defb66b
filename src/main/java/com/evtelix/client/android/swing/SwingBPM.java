/*
 * Estimates a beats-per-minute rate from acceleration by comparing a resampled window with shifted
 * copies of itself. Each detect call pushes the reading into an 82-point history spaced 20 ms
 * apart. Once the history is full, lags of 11 to 38 points are scored by summed squared
 * differences, and the best lag becomes the rate. It returns 0 until the window fills.
 */
package com.evtelix.client.android.swing;

import android.app.Activity;
import android.util.Log;

public class SwingBPM {

  /**
   * Lags of 220 to 760 ms give rates from 272 down to 78 after integer division.
   */
  public final int INDEX_END = 38;
  public final int INDEX_START = 11;
  public final int AC_LENGTH = INDEX_END-INDEX_START+1;

  final private double[] accResult = new double[AC_LENGTH];

  private SampledVec3History sampledVec3History;

  /**
   * アクティビティを指定してObjectを作成します
   */
  SwingBPM(Activity activity) {
    sampledVec3History = new SampledVec3History(HISTORY_COUNT, INTERVAL_MS);
  }


  private static final int HISTORY_COUNT = 82;
  private static final int INTERVAL_MS = 20;
  
  private double prevPeak = .0;
  private int prevResult = 0;
  private double maxAcVar = .0;
  /**
   * 揺れ情報を処理し脈拍を計算します
   * @param mode 0 = magnitude, 1 = vector
   */
  int detect(Vec3 detectedVec, int mode) {
    // Such a reading is zeroed but still pushed so resampling keeps pace, and the last rate is
    // returned unchanged.
    if (detectedVec.getMagnitude() < .0) {
      detectedVec.getData()[1] = 
        detectedVec.getData()[2] = 
        detectedVec.getData()[0] = .0;
      sampledVec3History.pushHistory(detectedVec);
      return prevResult;
    }
    else {
      sampledVec3History.pushHistory(detectedVec);
    }

    AutoCorrelationMethod method = null;
    if (mode == 0) {
      method = new ByMagnitude();
    }
    else {
      method = new ByVector();
    }

    if (sampledVec3History.getHistoryCount() < HISTORY_COUNT) {
      return 0;
    }
    
    double meanAcVar = 0;
    double msum = 0;
    int mc = 0;
    for (int i = INDEX_START; i <= INDEX_END; ++i) {
      accResult[i-INDEX_START] = 0;

      // 44 pairs per lag keep k + lag at most 81, the newest point.
      for (int k = 0; k < HISTORY_COUNT - INDEX_END; ++k) {
        method.process(i, k);
      }
      // msum is the running mean of the raw sums up to this lag, updated before dividing. Raw sums
      // 4 then 2 give scores 1 then 4/3 after the flip below, so smaller differences score higher.
      msum = msum + (accResult[i-INDEX_START]-msum) / (++mc);
      
      accResult[i-INDEX_START] /= msum;
      accResult[i-INDEX_START] = -accResult[i-INDEX_START] + 2;
      meanAcVar += accResult[i-INDEX_START];
    }
    meanAcVar /= AC_LENGTH;
    
    double acVar = 0;
    int bestLag = INDEX_START;
    for (int i = INDEX_START; i <= INDEX_END; i++) {
      acVar += (accResult[i-INDEX_START]-meanAcVar)*(accResult[i-INDEX_START]-meanAcVar);
      // Strictly greater keeps the shortest lag, the highest rate, on ties.
      if (accResult[i-INDEX_START] > accResult[bestLag-INDEX_START]) {
        bestLag = i;
      }
    }
    // The most similar lag is the period: 60000 ms over lag x INTERVAL_MS ms.
    prevResult = 60000 / (bestLag * INTERVAL_MS);
    acVar /= AC_LENGTH;

    if (acVar > maxAcVar) {
      maxAcVar = acVar;
    }
    
    Log.i("ACVAR", String.format("%f%n", acVar));
    Log.i("MAXACVAR", String.format("%f%n", maxAcVar));
    
    return prevResult;
  }
  
  public void clear(){
    sampledVec3History.clear();
    prevPeak = 0;
    prevResult = 0;
    maxAcVar = .0;
  }
  
  private interface AutoCorrelationMethod {
    void process(int offset, int i);
  };

  private class ByVector implements AutoCorrelationMethod {
    
    public void process(int offset, int i) {    
      double dsq = 0;
      for (int j = 0; j < 3; ++j) {
        double d 
          = sampledVec3History.get(i).getData()[j] 
          - sampledVec3History.get(i+offset).getData()[j];
        dsq += d*d;
      }
      accResult[offset-INDEX_START] += dsq;
    }
  };

  /**
   * Unlike ByVector, compares only magnitudes, so direction changes alone add nothing.
   */
  private class ByMagnitude implements AutoCorrelationMethod {

    public void process(int offset, int i) {    
      double diff =
              sampledVec3History.get(i).getMagnitude()
              - sampledVec3History.get(i + offset).getMagnitude();
      accResult[offset-INDEX_START] += diff * diff;
    }
  }
}
