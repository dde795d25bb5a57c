/*
 * Does all its work in onCreate: it reads the file name that MenuActivity keeps in a static field
 * and hands it to the copy method of the MainActivity instance held in MainActivity.act.
 */
package com.belvarel.guns.gunmodpe;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Copies the mod chosen on the menu into the public Download folder.
 */
public class ThirdActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_third);

		// MainActivity.act is a static field set elsewhere, which is why the tests create a
		// MainActivity before opening this screen.
		MainActivity.act.copyFromAssetToDownload(MenuActivity.filename);
		Toast.makeText(ThirdActivity.this, "Saved in Download: " + MenuActivity.filename, Toast.LENGTH_LONG).show();
	}
}
