/*
 * Runnable that starts the read activity's reader when executed.
 */
package com.jaltafen.nightreading.view.activity;

class ReadDelayTask implements Runnable {
  final ReadActivity activity;

  ReadDelayTask(ReadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.reader.start();
  }
}
