/*
 * Shows the result screen of the name-pairing test. It reads two names and two fingerprint choices
 * from the launching intent, sets a target score, then starts a background thread that counts up
 * to that score while blinking hearts and updating a percent label. When the count passes the
 * target, the UI thread shows an interstitial ad, a comment for the score band, the battery image
 * and a smile, and vibrates for the top band. Buttons open the store page, start a new test, or
 * share a text built from the same score. maxLove is set in onCreate before the thread starts, and
 * is then read by the thread, the posted runnables and the share handler.
 */
package com.talraro.lovecalculator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Calculus extends ActionBarActivity {

	private TextView txtLove;
	private TextView txtComment;
	ImageView imageBatt;
	ImageView imageHeart1;
	ImageView imageHeart2;
	ImageView imageHeart3;
	ImageView imageHeart4;
	ImageView imageHeart5;
	ImageView imageHeart6;
	ImageView imageHeart7;
	ImageView imageHeart8;
	ImageView imageHeart9;
	ImageView imageHeart10;
	ImageView imageSmile1;
	ImageView imageSmile2;
	ImageView imageSmile3;
	private ProgressBar progressBar;
	/**
	 * The worker thread increments this counter and the UI runnables read it; it stops at maxLove
	 * + 1.
	 */
	private int progressStatus = 0;
	/**
	 * Heart blink phase, read and flipped only inside runnables on the UI thread, alternating
	 * between 0 and 1 on each tick.
	 */
	private int status = 0;
	/**
	 * Built while the activity is constructed on the main thread, so anything posted to it runs
	 * there; onDestroy clears its queue.
	 */
	private Handler handler = new Handler();
	private Thread counter;
	TextView txtName1;
	TextView txtName2;
	Uri immagineURI1 = null;
	ImageView imageFingerprintWL1;
	ImageView imageFingerprintWL2;
	ImageView imageFingerprintWR1;
	ImageView imageFingerprintWR2;
	ImageButton imageLoveTest;
	ImageButton imageRate;
	ImageButton imageShare;
	ImageButton imageAgain;
	ImageButton imageExit;
	private int minLove;
	/**
	 * Target score; the count stops one past it, and the share text reports that same maxLove + 1.
	 */
	public int maxLove;
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculus);
		
		// Create the interstitial.
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    
	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    
	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
	    
	    
		
		txtLove = (TextView) findViewById(R.id.txtLove);
		txtComment = (TextView) findViewById(R.id.txtComment);
		
		imageFingerprintWL1 = (ImageView) findViewById(R.id.imageFingerL1);
		imageFingerprintWL2 = (ImageView) findViewById(R.id.imageFingerL2);
		imageFingerprintWR1 = (ImageView) findViewById(R.id.imageFingerR1);
		imageFingerprintWR2 = (ImageView) findViewById(R.id.imageFingerR2);
		
		// Both left and both right prints start hidden, so a fingerl or fingerr value other than 1
		// or 2 leaves that side blank; getInt gives 0 when the key is absent.
		imageFingerprintWL1.setVisibility(View.INVISIBLE);
		imageFingerprintWL2.setVisibility(View.INVISIBLE);
		
		imageFingerprintWR1.setVisibility(View.INVISIBLE);
		imageFingerprintWR2.setVisibility(View.INVISIBLE);
		
		
		Bundle bundle = getIntent().getExtras();	//prendo i parametri del riferimento dell'immagine
		
		int picl = bundle.getInt("fingerl");
	    	if (picl == 1) {
	    		imageFingerprintWL1.setVisibility(View.VISIBLE);
	    		imageFingerprintWL2.setVisibility(View.INVISIBLE);
	    	}
	    	if (picl == 2) {
	    		imageFingerprintWL1.setVisibility(View.INVISIBLE);
	    		imageFingerprintWL2.setVisibility(View.VISIBLE);
	    	}
	    	int picr = bundle.getInt("fingerr");
	    	if (picr == 1) {
	    		imageFingerprintWR1.setVisibility(View.VISIBLE);
	    		imageFingerprintWR2.setVisibility(View.INVISIBLE);
	    	}
	    	if (picr == 2) {
	    		imageFingerprintWR1.setVisibility(View.INVISIBLE);
	    		imageFingerprintWR2.setVisibility(View.VISIBLE);
	    	}
	    	
	    	txtName1= (TextView) findViewById(R.id.txtInt1);
	    	txtName2= (TextView) findViewById(R.id.txtInt2);
	        
	        Intent intent = getIntent();
	        String n1 = intent.getStringExtra("name1");
	        String n2 = intent.getStringExtra("name2");
	        
	        txtName1.setText(n1);
	        txtName2.setText(n2);
	        
	        
	        Random rand = new Random();   		//valore casuale da 43 a 142, limitato a 98 se supera 100
	     maxLove = rand.nextInt(100) + 43;
	     // For example, nextInt returning 20 gives 63, which is kept, while 70 gives 113, which
	     // becomes 98; so 42 of the 100 outcomes land on 98 and the range is 43 to 100.
	     if ( maxLove > 100 ) {
	        	maxLove = 98;
	        }
	        
		imageHeart1 = (ImageView) findViewById(R.id.imgHeart1);
		imageHeart2 = (ImageView) findViewById(R.id.imgHeart2);
		imageHeart3 = (ImageView) findViewById(R.id.imgHeart3);
		imageHeart4 = (ImageView) findViewById(R.id.imgHeart4);
		imageHeart5 = (ImageView) findViewById(R.id.imgHeart5);
		imageHeart6 = (ImageView) findViewById(R.id.imgHeart6);
		imageHeart7 = (ImageView) findViewById(R.id.imgHeart7);
		imageHeart8 = (ImageView) findViewById(R.id.imgHeart8);
		imageHeart9 = (ImageView) findViewById(R.id.imgHeart9);
		imageHeart10 = (ImageView) findViewById(R.id.imgHeart10);
		imageBatt = (ImageView) findViewById(R.id.imgbatt);
		imageSmile1  = (ImageView) findViewById(R.id.imageS1);
		imageSmile2 = (ImageView) findViewById(R.id.imageS2);
		imageSmile3  = (ImageView) findViewById(R.id.imageS3);
		
		// Hearts, battery and smiles all stay hidden until the count finishes, except where the
		// name checks below reveal the first smile early.
		imageHeart1.setVisibility(View.INVISIBLE);
		imageHeart2.setVisibility(View.INVISIBLE);
		imageHeart3.setVisibility(View.INVISIBLE);
		imageHeart4.setVisibility(View.INVISIBLE);
		imageHeart5.setVisibility(View.INVISIBLE);
		imageHeart6.setVisibility(View.INVISIBLE);
		imageHeart7.setVisibility(View.INVISIBLE);
		imageHeart8.setVisibility(View.INVISIBLE);
		imageHeart9.setVisibility(View.INVISIBLE);
		imageHeart10.setVisibility(View.INVISIBLE);
		imageBatt.setVisibility(View.INVISIBLE);
		imageSmile1.setVisibility(View.INVISIBLE);
		imageSmile2.setVisibility(View.INVISIBLE);
		imageSmile3.setVisibility(View.INVISIBLE);
		
		// && binds tighter than ||, so either exact pair matches, asterisks included; 136 makes
		// the count end at 137%.
		if  (n1.equals("*Alice*") && n2.equals("*Bob*") || n1.equals("*Carol*") && n2.equals("*Dave*")) {
			maxLove = 136;
			imageSmile1.setVisibility(View.VISIBLE);
	     	}
		// Only the first name is tested, and this runs after the pair check, so it overrides that
		// check and the count ends at 111%.
		if  (n1.equals("*love*") || n1.equals("*amore*")) {
			maxLove = 110;
			imageSmile1.setVisibility(View.VISIBLE);
	     	}
	     
		 // This check comes last, so an empty name overrides any score set above. With maxLove 0
		 // the loop runs once and ends at 1, which fits no comment band, so love_error stays
		 // shown, the battery stays hidden and the third smile appears.
		 if  (n1.equals("") || n2.equals("")) {
			 maxLove = 0;
			 
			 txtLove.setVisibility(View.INVISIBLE);
			 imageBatt.setVisibility(View.INVISIBLE);
			 txtComment.setText(getString(R.string.love_error));
			 imageSmile1.setVisibility(View.INVISIBLE);
			 imageSmile2.setVisibility(View.INVISIBLE);
			 imageSmile3.setVisibility(View.INVISIBLE);
			 
			//mostro l'annuncio nel caso
			 interstitial.show();
				    
	     	}
		
	        
	        //l'oggetto progress si riempie!
			counter = new Thread(new Runnable() {
				  public void run() {
				    // Each pass increments the counter, posts a heart update and a text update,
				    // then sleeps; with maxLove 70 it makes 71 passes and the last one shows 71%.
				    while (progressStatus <= maxLove) {
				      progressStatus += 1;
				      
				      // Update the cuori 
			            runOnUiThread(new Runnable() {
			            @Override
			            public void run() {
			                // Odd-numbered and even-numbered hearts swap visibility on every tick,
			                // which makes them blink.
			                if (status == 0) {
			                	imageHeart1.setVisibility(View.INVISIBLE);
			                	imageHeart2.setVisibility(View.VISIBLE);
			                	
			                	imageHeart3.setVisibility(View.INVISIBLE);
			                	imageHeart4.setVisibility(View.VISIBLE);
			                	
			                	imageHeart5.setVisibility(View.INVISIBLE);
			                	imageHeart6.setVisibility(View.VISIBLE);
			                	
			                	imageHeart7.setVisibility(View.INVISIBLE);
			                	imageHeart8.setVisibility(View.VISIBLE);
			                	
			                	imageHeart9.setVisibility(View.INVISIBLE);
			                	imageHeart10.setVisibility(View.VISIBLE);
			                    status = 1;
			                } else {
			                	imageHeart1.setVisibility(View.VISIBLE);
			                	imageHeart2.setVisibility(View.INVISIBLE);
			                	
			                	imageHeart3.setVisibility(View.VISIBLE);
			                	imageHeart4.setVisibility(View.INVISIBLE);
			                	
			                	imageHeart5.setVisibility(View.VISIBLE);
			                	imageHeart6.setVisibility(View.INVISIBLE);
			                	
			                	imageHeart7.setVisibility(View.VISIBLE);
			                	imageHeart8.setVisibility(View.INVISIBLE);
			                	
			                	imageHeart9.setVisibility(View.VISIBLE);
			                	imageHeart10.setVisibility(View.INVISIBLE);
			                	
			                    status = 0;
			                }
			            }
			        });
			      //display the current value in the Text View
			      handler.post(new Runnable() {
				        @Override
				        public void run() {
				          txtLove.setText(progressStatus + "%");
				          
				          // The counter equals maxLove + 1 only after the last increment, because
				          // the loop stops there, so this result block is reached at the end of
				          // the count.
				          if (progressStatus == maxLove + 1) {
				        	  // Show the ad.
				        	  interstitial.show();
				        	  
				        	  // The bands are half-open and do not overlap, so exactly one matches
				        	  // any value from 2 upward; 35 selects love_p2, and 1 matches none.
				        	  if ( 1 < progressStatus && progressStatus < 35) {
				        		  txtComment.setText(getString(R.string.love_p1));
				        	  }  
				        	  if (35 <= progressStatus && progressStatus < 40 ) {
				        		  txtComment.setText(getString(R.string.love_p2));
				        	  } 
				        	  if (40 <= progressStatus && progressStatus < 50 ) {
				        		  txtComment.setText(getString(R.string.love_p3));
				        	  } 
				        	  if (50 <= progressStatus && progressStatus < 55 ) {
				        		  txtComment.setText(getString(R.string.love_p4));
				        	  } 
				        	  if (55 <= progressStatus && progressStatus < 65 ) {
				        		  txtComment.setText(getString(R.string.love_p5));
				        	  } 
				        	  if (65 <= progressStatus && progressStatus < 75 ) {
				        		  txtComment.setText(getString(R.string.love_p6));
				        	  } 
				        	  if (75 <= progressStatus && progressStatus < 85 ) {
				        		  txtComment.setText(getString(R.string.love_p7));
				        	  } 
				        	  if (85 <= progressStatus && progressStatus < 90 ) {
				        		  txtComment.setText(getString(R.string.love_p8));
				        	  } 
				        	  if (90 <= progressStatus && progressStatus < 96 ) {
				        		  txtComment.setText(getString(R.string.love_p9));
				        	  } 
				        	  // Open-ended, so it also covers the 137 and 111 results from the
				        	  // special names.
				        	  if (96 <= progressStatus ) {
				        		  txtComment.setText(getString(R.string.love_p10));
				        		  //vibrazione finale!!!
				        		  Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				        		  v.vibrate(200);	//MILLISECOND
				        	  } 
				        	  
				        	 
				        			  
				        	  // maxLove is 0 only in the empty-name case, so the battery appears
				        	  // for every real result.
				        	  if (maxLove != 0) {
				        		  imageBatt.setVisibility(View.VISIBLE);
				        	  }
				        	  // Above 85 gives the first smile, 51 to 85 the second (the < 86 test
				        	  // adds nothing after the first branch), and 50 or below, including
				        	  // 0, the third.
				        	  if (maxLove > 85) {
				        		  imageSmile1.setVisibility(View.VISIBLE);
				        	  } else if (maxLove > 50 && maxLove < 86) {
				        		  imageSmile2.setVisibility(View.VISIBLE);
				        	  } else {
				        		  imageSmile3.setVisibility(View.VISIBLE);
				        	  }
				        	  
				        	  
				          }
				        }
				      });
				      try {	// Sleep a little longer at each step, to display the progress slowly
				       // The delay grows with the count; for maxLove 98 the passes run for counts
				       // 1 to 99 and sleep 9900 + 2 × 4950 = 19 800 ms in total.
				       Thread.sleep(100 + (progressStatus * 2));
				      } catch (InterruptedException e) {
				        // The interrupt from onDestroy lands here while the thread sleeps, and
				        // returning ends the thread.
				        return;	// the screen was destroyed
				      }
				    }
				  }
			 });
			counter.start();
			
			//scarico la app dal market
			imageRate = (ImageButton) findViewById(R.id.imageRate);
			imageRate.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					//url to Rate App
					String myUrl = "https://play.google.com/store/apps/details?id=com.talraro.lovecalculator";
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
				}
			});	
			
		// The imgLoveTest view serves as the "again" button; it starts the Again screen on top of
		// this one, which is left open.
		imageAgain = (ImageButton) findViewById(R.id.imgLoveTest);
		imageAgain.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent openAgain = new Intent(Calculus.this, Again.class); 
				startActivity(openAgain);	//again!
				
			}
		});	
		
		
		
		//condivido con sistema android il risultato!
		imageShare = (ImageButton) findViewById(R.id.imageShare);
		imageShare.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				String message1 = getResources().getString(R.string.mess1);
				String message2 = getResources().getString(R.string.mess2);
				String messagecomm = getResources().getString(R.string.messcomm);
				String messageimg = getResources().getString(R.string.messimg);
				String messageand = getResources().getString(R.string.messand);
				String linktxt = "https://play.google.com/store/apps/details?id=com.talraro.lovecalculator";
				String objtxt = getResources().getString(R.string.objtxt);
			    
				// This is the same number as the final label, e.g. maxLove 70 gives 71.
				int val = (maxLove + 1);
			    
			    String text;
			    // Names that are a single space each select the picture wording, which leaves out
			    // the names; an empty name drops the score from the text, since in that case
			    // maxLove was 0.
			    if (n1.equals(" ") && n2.equals(" ")) {
			    	text = messageimg +" "+ val + "%!" + "\n\n" + messagecomm + "\n" + linktxt;
		    	} else if (n1.equals("") || n2.equals("")) {
		    			text = messagecomm + "\n" + linktxt;
		    	} else { 
			    	text = message1 + " " + n1 + " " + messageand + " " + n2 + " " + message2 + " " + val + "%!" + "\n\n" + messagecomm + "\n" + linktxt;
			    }
			    
			    final Intent intent = new Intent();
			    intent.setAction(Intent.ACTION_SEND);
			    intent.putExtra(Intent.EXTRA_TEXT, text);
			    intent.setType("text/plain");
			    // The chooser, titled with objtxt, lets the user pick any app that accepts plain
			    // text.
			    startActivity(Intent.createChooser(intent, objtxt));
			        
			  }
		});
		
		
		
	}
	
	
	@Override
	protected void onDestroy() {
		// Interrupting stops the counting loop, and clearing the handler drops label and result
		// updates that are still queued, so none run after the screen is gone.
		counter.interrupt();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_calculus, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true when About is handled; any other item returns the superclass result.
		boolean result = true;
		
		// Handle item selection
	    switch (item.getItemId()) {
	        case R.id.about:
	        	Intent intent = new Intent(Calculus.this, About.class);
	    		startActivity(intent);
	            break;
	           
	        default:
	        	result = super.onOptionsItemSelected(item);
	    }
	    return result;

	}
	
	
	
}
