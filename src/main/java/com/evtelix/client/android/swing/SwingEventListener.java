/*
 * Callback through which SwingSensor hands each processed reading to its owner.
 */
package com.evtelix.client.android.swing;

interface SwingEventListener {
    public void onSwingEvent(SwingEvent swingEvent);
}
