/*
 * Shows a splash image for six seconds while a background thread downloads two ad unit ids from a
 * URL held in a string resource. The ids go into static fields that MenuActivity and MainActivity
 * also read. Once the ids are fetched, the interstitial is built on the UI thread. When the splash
 * timer fires, the banner is built, or the process is killed if onCreate found no network. The
 * Play button opens MenuActivity and shows the interstitial if one has loaded, and the lifecycle
 * callbacks are forwarded to Batch.
 */
package com.belvarel.guns.gunmodpe;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.batch.android.Batch;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class FirstActivity extends Activity {

	/**
	 * Set in onCreate; the delayed runnable and the background thread's UI runnable reach the
	 * activity through it.
	 */
	public static FirstActivity app = null;
	public ImageView image;
	AdView mAdView;
	RelativeLayout relativeLayout;
	InterstitialAd mInterstitialAd ;
	/**
	 * Set to 1 in onCreate when there is no network; the splash timer reads it to choose between
	 * killing the process and showing the banner.
	 */
	public int noConnection = 0;
	/**
	 * Filled by getDataAdmob from the first line of the downloaded text; MenuActivity and
	 * MainActivity read it again when they build their ads.
	 */
	public static String idAdmobBanner = "";
	public static String idAdmobInterstitial = "";
	public static String urlOpen = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	
		setContentView(R.layout.first_activity );

		app = this;
		
		
		
		relativeLayout = findViewById(R.id.main);
		// permitAll lifts StrictMode's checks, such as NetworkOnMainThreadException, on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// loadAdmob runs only after getDataAdmob returns, so the interstitial gets whatever id was
		// read; runOnUiThread makes the ad object get created on the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				//get data admob, off the main thread so a slow network can't freeze it
				getDataAdmob();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						app.loadAdmob();
					}
				});
			}
		}).start();
		// The runnable posted here can only run on this thread after onCreate returns, so the
		// network check below has already set noConnection by then.
		runSplashPage(6000);
		image = findViewById(R.id.image);
		image.setScaleType(ScaleType.FIT_XY);
		image.setImageResource(R.drawable.main);
		
		int con = NetworkUtils.getConnectivityStatus(this);
		
		if(con ==NetworkUtils.TYPE_NOT_CONNECTED){
			Toast.makeText(FirstActivity.this, "Please connect Internet!", Toast.LENGTH_LONG).show();
			noConnection =1;
			}else{
			
		Toast.makeText(FirstActivity.this, "Downloading! Gun Mod PE", Toast.LENGTH_LONG).show();
		
		}
	}
	
	/**
	 * Called once when the interstitial is built and again after each close, so a fresh ad is
	 * loading for the next Play press.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	        .addKeyword("free game")
	        .addKeyword("minecraft")
	        .build();

	    mInterstitialAd.loadAd(adRequest);
	}
	
	
	/**
	 * Adds a bottom-aligned smart banner using whatever idAdmobBanner holds when the splash timer
	 * fires, so the id depends on whether getDataAdmob has finished by then.
	 */
	public void loadBanner(){
		 Log.d("Yolo","Load admob ads");
		 
		 
		 mAdView = new AdView(this);
		 mAdView.setAdUnitId(idAdmobBanner);
		 mAdView.setAdSize(AdSize.SMART_BANNER);
		 
		 RelativeLayout.LayoutParams adParams = new LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 
		 
		 
		 relativeLayout.addView(mAdView, adParams);
			AdRequest adRequest = new AdRequest.Builder()
				 .addKeyword("free game")
			     .addKeyword("minecraft")
			    .build();

			mAdView.loadAd(adRequest);
	}
	
	public void loadAdmob(){
		
		// Create the interstitial.
		 mInterstitialAd = new InterstitialAd(this);
		 mInterstitialAd.setAdUnitId(idAdmobInterstitial);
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
	 * After timeOutstep milliseconds, either kills the process if there was no network at start,
	 * or hides the splash and adds the banner; onCreate passes 6000 for a six-second splash.
	 */
	private void runSplashPage(int timeOutstep) {
		final ImageView splashImageView = findViewById(R.id.splashImageView);


		splashImageView.setVisibility(View.VISIBLE);
		
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if(noConnection ==1){
				android.os.Process.killProcess(android.os.Process.myPid());
				}else{
				splashImageView.setVisibility(View.GONE);
				app.loadBanner();
				}
			}

		}, timeOutstep);
	}
	
	/**
	 * Opens the menu whether or not an ad is ready.
	 */
	public void buttonPlayPressed(View v){
		
		Intent menuIntent = new Intent(FirstActivity.this, MenuActivity.class);
		startActivity(menuIntent);
		// mInterstitialAd is null until the ad ids are read.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
		      mInterstitialAd.show();
		    } 
		
	}
	
	public void getDataAdmob(){
		
		BufferedReader in = null;
		try {
			String admoburl = getResources().getString(R.string.url_admob_info);
			
			URL url = new URL(admoburl);
			
			in = new BufferedReader(new InputStreamReader(url.openStream()));
			String inputLine;
			int count =0;
			while ((inputLine = in.readLine()) != null){
				Log.d("Yolo",inputLine);
				count++;
				if(count ==1){
					idAdmobBanner = inputLine;
				}else if(count ==2){
					idAdmobInterstitial = inputLine;
				}
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
			
		} finally {
			// Closes the reader on every path; a failure while closing is ignored too.
			try {
				if (in != null) in.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Each lifecycle callback is passed to Batch; onStart calls Batch after super, while onStop,
	 * onDestroy and onNewIntent call it before super.
	 */
	@Override
	protected void onStart() {
	  super.onStart();
	  Batch.onStart(this);
	}

	@Override
	protected void onStop() {
	  Batch.onStop(this);
	  super.onStop();
	}

	@Override
	protected void onDestroy() {
	  Batch.onDestroy(this);
	  super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
	  Batch.onNewIntent(this, intent);
	  super.onNewIntent(intent);
	}
	
}
