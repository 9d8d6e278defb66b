/*
 * Flags a swing when the middle of the last three readings is a local peak in distance of
 * magnitude from 10 and that distance exceeds 14. A detection empties the history, so the next
 * swing needs three fresh readings.
 */
package com.evtelix.client.android.swing;

public class SwingDetector {

  private final Vec3[] accHistory = new Vec3[10];
  private int accHistoryCount = 0;

  SwingDetector() {
    for (int i = 0; i < 10; ++i) {
      accHistory[i] = new Vec3();
    }
  }

  boolean detect(Vec3 vec3) {
    boolean detected = false;

    pushAccHistory(vec3);
    if (getRecentPeak() > 14) {
      accHistoryCount = 0;
      detected = true;
    }

    return detected;
  }

  private void pushAccHistory(Vec3 acc) {
    acc.copyTo(accHistory[accHistoryCount++ % 10]);
  }

  private double getRecentPeak() {
    if(accHistoryCount < 3) return 0;

    double d0 = Math.abs(10 - accHistory[( accHistoryCount - 1  )% 10].getMagnitude());
    double d1 = Math.abs(10 - accHistory[( accHistoryCount - 2  )% 10].getMagnitude());
    double d2 = Math.abs(10 - accHistory[( accHistoryCount - 3  )% 10].getMagnitude());

    if (d1 >= d0 && d1 >= d2) {
      return d1;
    }

    return 0;
  }

}
