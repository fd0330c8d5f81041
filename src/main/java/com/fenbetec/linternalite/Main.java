/*
 * Turns the back camera's flash into a torch that one button toggles, with an optional click sound
 * that a second button switches. A tap on the main button runs flash(), which treats a null camara
 * as "off": flashon() opens the camera and sets torch mode, and flashoff() sets the flash off and
 * releases it. On exit, finish() and onDestroy() both release a camera that is still held.
 * onCreate also sends one analytics screen view through a lazily built tracker and adds a banner
 * ad.
 */
package com.fenbetec.linternalite;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.List;

public class Main extends Activity {
	
	/**
	 * Non-null exactly while the camera is held; flashoff and finish release it and reset it to
	 * null.
	 */
	public Camera camara;
	private ImageButton boton,sboton;
	/**
	 * Filled by flashon from the opened camera and reused by flashoff and finish, so it is set
	 * whenever camara is non-null.
	 */
	Camera.Parameters parameters; 

	private AdView adView;
	
	MediaPlayer mp;
	
    /**
     * Id to identify a Google Analytics tracker.
     */
    private static final String PROPERTY_ID = "UA-00000000-0";
    
	/**
	 * Read by flash to decide whether to play a clip; sboton flips it.
	 */
	boolean sound = true;
    
	/**
	 * Enum used to identify the tracker that needs to be used for tracking.
	 */
	public enum TrackerName {
	    APP_TRACKER,
	    GLOBAL_TRACKER,
	    ECOMMERCE_TRACKER,
	}
	
	/**
	 * Cache for getTracker, holding at most one tracker per enum value.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
		    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setTitle("Linterna Lite");
		
        // Get tracker.
        Tracker t = getTracker(TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName("Linterna Lite");

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		initAd();
		
		boton = findViewById(R.id.boton);
		boton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 
				flash();
			}
		});
		
		sboton = findViewById(R.id.sboton);
		sboton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 
				// Only later taps of boton are affected; the icon is swapped to match the new
				// value.
				if(sound){
					sound = false;
					sboton.setImageResource(R.raw.soff);
				} else {
					sound = true;
					sboton.setImageResource(R.raw.son);
				}
			}
		});
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	}

	@Override
	public void onStop() {
	    super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
        super.onPause();
	}

	@Override
	protected void onDestroy() {
		// flashoff dereferences camara without checking it, so it is called only when a camera is
		// held.
		if(camara != null) flashoff();
		super.onDestroy();
	}
	
   @Override
   public void finish() {		
	   // Does flashoff's steps before finishing, leaving camara null so onDestroy then skips its
	   // own release.
	   if(camara != null){
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			try {
				camara.setParameters(parameters);
			} catch (Exception e) { }
			camara.release();
			camara = null;
		}
		super.finish();
   }

	private void flash() {
		try {
			// The previous clip is released before a new one can be created.
			if(mp != null) mp.release();
			// Null means the torch is off, so this tap turns it on. The icon is set first, and
			// flashon reverts it if no camera opens. If torch mode is unsupported, the camera
			// stays held, and the next tap takes the else branch and releases it.
			if(camara == null){
				boton.setImageResource(R.raw.bon);
				if(sound){
					mp = MediaPlayer.create(this, R.raw.on);
					mp.start();
				}
				flashon();				
			} else {
				boton.setImageResource(R.raw.boff);
			   	if(sound){
					mp = MediaPlayer.create(this, R.raw.off);
					mp.start();
			   	}
				flashoff();
			}
		} catch (Exception e) { }
	}
	
	private void flashon() {
		// Camera.open returns the first back-facing camera, or null when there is none; it throws
		// when the camera is in use.
		try {
			camara = Camera.open();
		} catch (Exception e) { }
		if (camara != null) {			
			parameters = camara.getParameters();
			List<String> flashmode = parameters.getSupportedFlashModes();
			// The supported list can be null, so it is checked before contains.
			if(flashmode != null && flashmode.contains(Camera.Parameters.FLASH_MODE_TORCH)){
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				try {
					camara.setParameters(parameters);
					camara.startPreview();
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Error al activar la linterna", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "El dispositivo no tiene el modo de Flash Linterna", Toast.LENGTH_LONG).show();
			}
		} else {
			// No camera was opened and camara stays null, so the icon is reverted and the next tap
			// retries.
			boton.setImageResource(R.raw.boff);
			Toast.makeText(getApplicationContext(), "No se ha podido acceder al Flash de la c\u00e1mara", Toast.LENGTH_LONG).show();
		}
	}

	private void flashoff() {
		// A failure in setParameters is ignored so that release still runs.
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		try {
			camara.setParameters(parameters);
		} catch (Exception e) { }
		camara.release();
		camara = null;
	}
	
	private void initAd() {
		// Create the adView.
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);
		RelativeLayout layout = findViewById(R.id.InnerRelativeLayout);
		layout.addView(adView);
			
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
    /**
     * Gets the tracker with the given name, creating a new tracker if one does not already exist.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
    	// Created only on first request. APP_TRACKER uses PROPERTY_ID, GLOBAL_TRACKER and
    	// ECOMMERCE_TRACKER use XML configs, and later calls return the cached instance.
    	if (!mTrackers.containsKey(trackerId)) {
    		
    		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
    		Tracker tracker;
    		
    		if (trackerId == TrackerName.APP_TRACKER) {
    		tracker = analytics.newTracker(PROPERTY_ID);
    		} else if (trackerId == TrackerName.GLOBAL_TRACKER) {
    		tracker = analytics.newTracker(R.xml.global_tracker);
    		} else {
    		tracker = analytics.newTracker(R.xml.ecommerce_tracker);
    		}
    		mTrackers.put(trackerId, tracker);
    		    
    	}
    	return mTrackers.get(trackerId);
    }
	
}
