/*
 * Menu with four buttons, each storing one set of resource strings (page URL, download URL, file
 * name) in static fields and opening MainActivity, which reads urlOpen when it starts. A banner
 * and an interstitial are built in onCreate from the ad ids FirstActivity downloaded. Each button
 * shows the interstitial if it has loaded, and closing the ad queues the next one.
 */
package com.belvarel.guns.gunmodpe;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MenuActivity extends Activity {

	/**
	 * Static so MainActivity can read the choice; the fields keep the last button's values until
	 * another button is pressed.
	 */
	public static String urlOpen ="";
	public static String urlDownload ="";
	public static String filename ="";
	
	public ImageView image;
	AdView mAdView;
	RelativeLayout relativeLayout;
	InterstitialAd mInterstitialAd ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_menu);
		
		
		relativeLayout = findViewById(R.id.main);
		image = findViewById(R.id.image2);
		image.setScaleType(ScaleType.FIT_XY);
		image.setImageResource(R.drawable.main);
		
		loadBanner();
	}
	/**
	 * The fields are set before startActivity so MainActivity sees this button's values; the other
	 * three handlers differ only in the resource ids. mInterstitialAd is not null here because
	 * loadBanner, called from onCreate, creates it.
	 */
	public void button1Pressed(View v){
		Intent mainIntent = new Intent(MenuActivity.this, MainActivity.class);
		urlOpen = getString(R.string.url_webview_1);
		urlDownload = getString(R.string.url_download_1);
		filename = getString(R.string.filename_1);
		startActivity(mainIntent);
		
		if (mInterstitialAd.isLoaded()) {
		      mInterstitialAd.show();
		    }

	}
	public void button2Pressed(View v){
		Intent mainIntent = new Intent(MenuActivity.this, MainActivity.class);
		urlOpen = getString(R.string.url_webview_2);
		urlDownload = getString(R.string.url_download_2);
		filename = getString(R.string.filename_2);
		startActivity(mainIntent);
		if (mInterstitialAd.isLoaded()) {
		      mInterstitialAd.show();
		    }
	}
	public void button3Pressed(View v){
		Intent mainIntent = new Intent(MenuActivity.this, MainActivity.class);
		urlOpen = getString(R.string.url_webview_3);
		urlDownload = getString(R.string.url_download_3);
		filename = getString(R.string.filename_3);
		startActivity(mainIntent);
		if (mInterstitialAd.isLoaded()) {
		      mInterstitialAd.show();
		    }
	}
	public void button4Pressed(View v){
		Intent mainIntent = new Intent(MenuActivity.this, MainActivity.class);
		urlOpen = getString(R.string.url_webview_4);
		urlDownload = getString(R.string.url_download_4);
		filename = getString (R.string.filename_4);
		startActivity(mainIntent);
		if (mInterstitialAd.isLoaded()) {
		      mInterstitialAd.show();
		    }
	}
	
	/**
	 * Also creates the interstitial and starts its first load. It looks up R.id.relativeLayout,
	 * replacing the R.id.main view that onCreate stored, and adds the banner aligned to that
	 * layout's bottom.
	 */
	public void loadBanner(){
		 Log.d("Yolo","Load admob ads");
		 relativeLayout = findViewById(R.id.relativeLayout);
		 mAdView = new AdView(this);
		 mAdView.setAdUnitId(FirstActivity.idAdmobBanner);
		 mAdView.setAdSize(AdSize.SMART_BANNER);
		 
		 RelativeLayout.LayoutParams adParams = new LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 
		 relativeLayout.addView(mAdView, adParams);
			AdRequest adRequest = new AdRequest.Builder()
			    .build();

			mAdView.loadAd(adRequest);
		
			
			

			// Create the interstitial.
			 mInterstitialAd = new InterstitialAd(this);
			 mInterstitialAd.setAdUnitId(FirstActivity.idAdmobInterstitial);
			    mInterstitialAd.setAdListener(new AdListener() {
			            
			    		@Override
			            public void onAdClosed() {
			                    //Refresh Ad 
			                    requestNewInterstitial();
			            }
			    });
			    //end interstitial
			    
			    
			    requestNewInterstitial();
	}
	/**
	 * Called once from loadBanner and again after every close, so a new ad starts loading each
	 * time one is dismissed.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();

	    mInterstitialAd.loadAd(adRequest);
	}

}
