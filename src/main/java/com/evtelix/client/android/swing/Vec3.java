/*
 * Stores one three-component reading as doubles, taken from the first three floats given, and
 * gives its Euclidean length and a copy into another vector.
 */
package com.evtelix.client.android.swing;

/**
 * A three-component vector, such as one acceleration reading.
 */
public class Vec3 {
  final private double[] data = new double[3];

  public Vec3() {
  }

  public Vec3(float[] values) {
    for (int i = 0; i < 3; ++i) {
      data[i] = values[i];
    }
  }

  /**
   * Returns the backing array itself, not a copy.
   */
  public double[] getData() {
    return data;
  }

  public double getMagnitude() {
    return Math.sqrt(data[0]*data[0] + data[1]*data[1] + data[2]*data[2]);
  }

  public void copyTo(Vec3 vec) {
    System.arraycopy(data, 0, vec.data, 0, 3);
  }
}
