/*
 * Shows the page at MenuActivity.urlOpen in a WebView, with a banner and an interstitial built
 * from the ids that FirstActivity downloaded. The rock button shows the interstitial when one has
 * loaded and otherwise goes straight to ThirdActivity. Closing the ad also goes to ThirdActivity,
 * so both paths end there. copyFromAssetToDownload is a separate helper that copies one asset into
 * the public Downloads folder.
 */
package com.belvarel.guns.gunmodpe;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {

	WebView webView;
	LinearLayout linearLayout;
	AdView mAdView;
	String name ;
	InterstitialAd mInterstitialAd ;
	/**
	 * Set in onCreate so the interstitial listener can call goToThirdPage on this activity.
	 */
	public static MainActivity act = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_main);
		act = this;
		
		linearLayout = findViewById(R.id.main);
		webView = findViewById(R.id.webView1);
		
		// Returning false keeps link clicks loading inside this WebView instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient() {
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        return false; //Allow WebView to load url
		    }
		});
		
		webView.loadUrl(MenuActivity.urlOpen);
		
		//add admob banner
		 mAdView = new AdView(this);
		 mAdView.setAdUnitId(FirstActivity.idAdmobBanner);
		 mAdView.setAdSize(AdSize.SMART_BANNER);
		 
		 RelativeLayout.LayoutParams adParams = new LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 
		 
		 
		 linearLayout.addView(mAdView, adParams);
			AdRequest adRequest = new AdRequest.Builder()
				 .addKeyword("free game")
			     .addKeyword("minecraft")
			    .build();

			mAdView.loadAd(adRequest);
		
			
			

			// Create the interstitial.
			 mInterstitialAd = new InterstitialAd(this);
			 mInterstitialAd.setAdUnitId(FirstActivity.idAdmobInterstitial);
			    // Closing the ad both queues a new one and moves on to ThirdActivity; the load and
			    // failure callbacks do nothing.
			    mInterstitialAd.setAdListener(new AdListener() {
			            
			    		@Override
			            public void onAdClosed() {
			                    //Refresh Ad 
			                    requestNewInterstitial();
			                    act.goToThirdPage();
			            }
			            
			            @Override 
            			public void onAdLoaded() {
			           
			            }

			            @Override
			            public void onAdFailedToLoad(int errorCode) {
			            	
			            }
			    });
			    //end interstitial
			    
			    
			    requestNewInterstitial();
	}
	
	/**
	 * Unlike the banner request, this request carries no keywords.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();

	    mInterstitialAd.loadAd(adRequest);
	}
	
	/**
	 * mInterstitialAd is built in onCreate, so it is set by the time the button can be pressed.
	 */
	public void onRockButtonPressed(View v){
		if (mInterstitialAd.isLoaded()) {
		      mInterstitialAd.show();
		    }else{
		    	goToThirdPage();
		    }
		
		
	}
	
	public void goToThirdPage(){
		
		Intent thirdIntent = new Intent(MainActivity.this, ThirdActivity.class);
		startActivity(thirdIntent);
	}
	
	/**
	 * Copies the named asset to a file of the same name in the public Downloads directory, 4096
	 * bytes at a time. For example, asset pack.zip becomes Downloads/pack.zip. An I/O error is
	 * printed and ends the copy, and both streams are closed in finally.
	 */
	public void copyFromAssetToDownload(String filename){
		
		AssetManager assetManager = getAssets();

	    InputStream in = null;
	    OutputStream out = null;

	    try
	    {
	      in = assetManager.open(filename);   
	      File outFile = null;
	      

	 
	      File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) ;
	      // The parameter is reused to hold the full output path, so from here on it no longer
	      // names the asset.
	      filename = path.getAbsolutePath()+"/"+filename;
	      
	      
	      outFile =new File(filename);
	      
	      out = new FileOutputStream(outFile);
	      byte[] buffer = new byte[4096];
	      int read;
	      // InputStream.read returns -1 at end of stream, which ends the loop.
	      while ((read = in.read(buffer)) > 0)
	      {   
	          out.write(buffer, 0, read);
	      }   
	      out.close();   
	    } catch(IOException e) {
	            e.printStackTrace();
	        
	    } finally {
	      try {
	        if (in != null) in.close();
	        if (out != null) out.close();
	      } catch(IOException e) {
	        e.printStackTrace();
	      }
	    }
	}
	
}
