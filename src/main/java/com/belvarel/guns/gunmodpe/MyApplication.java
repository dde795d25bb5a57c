/*
 * Sets the Batch push sender id and API key when the process starts, before any activity's Batch
 * calls run.
 */
package com.belvarel.guns.gunmodpe;

import android.app.Application;

import com.batch.android.Batch;
import com.batch.android.Config;

public class MyApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    Batch.Push.setGCMSenderId("YOUR_GCM_SENDER_ID");
    Batch.setConfig(new Config("YOUR_BATCH_API_KEY"));
  }
}
