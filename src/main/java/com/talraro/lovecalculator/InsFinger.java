/*
 * Runs the fingerprint screen. It shows the two names passed in by the previous screen and lets
 * the user "scan" a left and a right fingerprint by tapping two buttons. Each scan plays an
 * animation, draws a random number, makes one of seven fingerprint images on that side visible and
 * stores 1 or 2 in fl or fr. The GO text reads fl and fr only when it is tapped. Scans can
 * therefore be repeated in any order beforehand, and the latest result for each side is what gets
 * forwarded to Calculus with the names.
 */
package com.talraro.lovecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Activity whose view fields are looked up once in onCreate; the scan handlers rely on onCreate
 * having run before any tap reaches them.
 */
public class InsFinger extends ActionBarActivity {

    /**
     * Tapping imageScan runs animScanning for the left side (fl), and tapping imageScan2 runs
     * animScanning2 for the right side (fr).
     */
    ImageButton imageScan;
    ImageButton imageScan2;
    /**
     * Seven left-side images: before the first left scan none is visible, and after it exactly one
     * is.
     */
    ImageView imageFingerprintL1;
    ImageView imageFingerprintL2;
    ImageView imageFingerprintL3;
    ImageView imageFingerprintL4;
    ImageView imageFingerprintL5;
    ImageView imageFingerprintL6;
    ImageView imageFingerprintL7;
    /**
     * Seven right-side images, kept in the same one-visible-at-most state by animScanning2.
     */
    ImageView imageFingerprintR1;
    ImageView imageFingerprintR2;
    ImageView imageFingerprintR3;
    ImageView imageFingerprintR4;
    ImageView imageFingerprintR5;
    ImageView imageFingerprintR6;
    ImageView imageFingerprintR7;
    private TextView txtGO;
    /**
     * Holds the last random draw (0..349). Both scan methods overwrite it, so it only reflects the
     * most recent scan on either side.
     */
    public int fingerChoice;
    // Scan results of the left and right fingerprint, passed on to Calculus
    public int fl = 0;
    /**
     * Like fl, fr keeps its initial 0 until its side is scanned, so tapping GO before scanning
     * forwards 0 rather than 1 or 2.
     */
    public int fr = 0;
    TextView txtName1;
    TextView txtName2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_finger);

        // Requests a banner ad for the layout's adView each time the activity is created.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imageScan = (ImageButton) findViewById(R.id.imgScanx);
        imageScan2 = (ImageButton) findViewById(R.id.imgScanx2);
        imageFingerprintL1 = (ImageView) findViewById(R.id.fingerprintimgL1);
        imageFingerprintL2 = (ImageView) findViewById(R.id.fingerprintimgL2);
        imageFingerprintL3 = (ImageView) findViewById(R.id.fingerprintimgL3);
        imageFingerprintL4 = (ImageView) findViewById(R.id.fingerprintimgL4);
        imageFingerprintL5 = (ImageView) findViewById(R.id.fingerprintimgL5);
        imageFingerprintL6 = (ImageView) findViewById(R.id.fingerprintimgL6);
        imageFingerprintL7 = (ImageView) findViewById(R.id.fingerprintimgL7);

        imageFingerprintR1 = (ImageView) findViewById(R.id.fingerprintimgR1);
        imageFingerprintR2 = (ImageView) findViewById(R.id.fingerprintimgR2);
        imageFingerprintR3 = (ImageView) findViewById(R.id.fingerprintimgR3);
        imageFingerprintR4 = (ImageView) findViewById(R.id.fingerprintimgR4);
        imageFingerprintR5 = (ImageView) findViewById(R.id.fingerprintimgR5);
        imageFingerprintR6 = (ImageView) findViewById(R.id.fingerprintimgR6);
        imageFingerprintR7 = (ImageView) findViewById(R.id.fingerprintimgR7);
        // All fourteen fingerprint images start hidden, so nothing shows on a side until a scan
        // picks one image for it.
        imageFingerprintL1.setVisibility(View.INVISIBLE);
        imageFingerprintL2.setVisibility(View.INVISIBLE);
        imageFingerprintL3.setVisibility(View.INVISIBLE);
        imageFingerprintL4.setVisibility(View.INVISIBLE);
        imageFingerprintL5.setVisibility(View.INVISIBLE);
        imageFingerprintL6.setVisibility(View.INVISIBLE);
        imageFingerprintL7.setVisibility(View.INVISIBLE);
        imageFingerprintR1.setVisibility(View.INVISIBLE);
        imageFingerprintR2.setVisibility(View.INVISIBLE);
        imageFingerprintR3.setVisibility(View.INVISIBLE);
        imageFingerprintR4.setVisibility(View.INVISIBLE);
        imageFingerprintR5.setVisibility(View.INVISIBLE);
        imageFingerprintR6.setVisibility(View.INVISIBLE);
        imageFingerprintR7.setVisibility(View.INVISIBLE);

        txtGO = (TextView) findViewById(R.id.txtGO);

        // Both scan buttons only delegate to the scan methods; the view argument is passed along
        // untouched.
        imageScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animScanning(v);
            }
        });

        imageScan2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animScanning2(v);
            }
        });


        txtName1 = (TextView) findViewById(R.id.txtName1);
        txtName2 = (TextView) findViewById(R.id.txtName2);
        Intent intent = getIntent();
        // The names are read once here and captured as finals by the GO listener, so the same
        // strings are forwarded that were received.
        final String n1 = intent.getStringExtra("name1");
        final String n2 = intent.getStringExtra("name2");
        txtName1.setText(n1);
        txtName2.setText(n2);

        txtGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calculus receives the names under the same keys InsName used for this screen.
                Intent openCalculus = new Intent(InsFinger.this, Calculus.class);
                openCalculus.putExtra("name1", n1);
                openCalculus.putExtra("name2", n2);

                // fl and fr are read when GO is tapped, not when the listener is created, so they
                // carry the most recent scans. putExtras adds fingerl and fingerr next to name1
                // and name2 on the same Intent.
                Bundle bundle = new Bundle();
                bundle.putInt("fingerl", fl);
                bundle.putInt("fingerr", fr);
                openCalculus.putExtras(bundle);
                startActivity(openCalculus);
            }
        });
    }


    /**
     * Left-side scan. The result images change immediately while the animation plays, because
     * nothing waits for the animation to end. Draws 1..50 show L1, 51..100 show L2, and so on in
     * steps of 50. Images L1 to L4 give fl = 1 and L5 to L7 give fl = 2, so fl becomes 1 for 201
     * of the 350 possible draws and 2 for the other 149.
     */
    public void animScanning(View thumbnailView) {

        ImageView animatedImage = (ImageView) findViewById(R.id.scanimg);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animation);
        animatedImage.startAnimation(animation);

        Random sc = new Random();
        // nextInt(350) yields 0..349. Example: a draw of 237 fails the first four range tests and
        // matches 201..250, so L5 becomes visible and fl becomes 2.
        fingerChoice = sc.nextInt(350);
        if (fingerChoice > 0 && fingerChoice <= 50) {
            // Every branch sets all seven images, which hides whatever an earlier scan showed.
            imageFingerprintL1.setVisibility(View.VISIBLE);
            imageFingerprintL2.setVisibility(View.INVISIBLE);
            imageFingerprintL3.setVisibility(View.INVISIBLE);
            imageFingerprintL4.setVisibility(View.INVISIBLE);
            imageFingerprintL5.setVisibility(View.INVISIBLE);
            imageFingerprintL6.setVisibility(View.INVISIBLE);
            imageFingerprintL7.setVisibility(View.INVISIBLE);
            fl = 1;
        }
        else if (fingerChoice > 50 && fingerChoice <= 100) {
            imageFingerprintL1.setVisibility(View.INVISIBLE);
            imageFingerprintL2.setVisibility(View.VISIBLE);
            imageFingerprintL3.setVisibility(View.INVISIBLE);
            imageFingerprintL4.setVisibility(View.INVISIBLE);
            imageFingerprintL5.setVisibility(View.INVISIBLE);
            imageFingerprintL6.setVisibility(View.INVISIBLE);
            imageFingerprintL7.setVisibility(View.INVISIBLE);
            fl = 1;
        }
        else if (fingerChoice > 100 && fingerChoice <= 150) {
            imageFingerprintL1.setVisibility(View.INVISIBLE);
            imageFingerprintL2.setVisibility(View.INVISIBLE);
            imageFingerprintL3.setVisibility(View.VISIBLE);
            imageFingerprintL4.setVisibility(View.INVISIBLE);
            imageFingerprintL5.setVisibility(View.INVISIBLE);
            imageFingerprintL6.setVisibility(View.INVISIBLE);
            imageFingerprintL7.setVisibility(View.INVISIBLE);
            fl = 1;
        }
        else if (fingerChoice > 150 && fingerChoice <= 200) {
            imageFingerprintL1.setVisibility(View.INVISIBLE);
            imageFingerprintL2.setVisibility(View.INVISIBLE);
            imageFingerprintL3.setVisibility(View.INVISIBLE);
            imageFingerprintL4.setVisibility(View.VISIBLE);
            imageFingerprintL5.setVisibility(View.INVISIBLE);
            imageFingerprintL6.setVisibility(View.INVISIBLE);
            imageFingerprintL7.setVisibility(View.INVISIBLE);
            fl = 1;
        }
        else if (fingerChoice > 200 && fingerChoice <= 250) {
            imageFingerprintL1.setVisibility(View.INVISIBLE);
            imageFingerprintL2.setVisibility(View.INVISIBLE);
            imageFingerprintL3.setVisibility(View.INVISIBLE);
            imageFingerprintL4.setVisibility(View.INVISIBLE);
            imageFingerprintL5.setVisibility(View.VISIBLE);
            imageFingerprintL6.setVisibility(View.INVISIBLE);
            imageFingerprintL7.setVisibility(View.INVISIBLE);
            fl = 2;
        }
        else if (fingerChoice > 250 && fingerChoice <= 300) {
            imageFingerprintL1.setVisibility(View.INVISIBLE);
            imageFingerprintL2.setVisibility(View.INVISIBLE);
            imageFingerprintL3.setVisibility(View.INVISIBLE);
            imageFingerprintL4.setVisibility(View.INVISIBLE);
            imageFingerprintL5.setVisibility(View.INVISIBLE);
            imageFingerprintL6.setVisibility(View.VISIBLE);
            imageFingerprintL7.setVisibility(View.INVISIBLE);
            fl = 2;
        }
        else if (fingerChoice > 300 && fingerChoice <= 350) {
            imageFingerprintL1.setVisibility(View.INVISIBLE);
            imageFingerprintL2.setVisibility(View.INVISIBLE);
            imageFingerprintL3.setVisibility(View.INVISIBLE);
            imageFingerprintL4.setVisibility(View.INVISIBLE);
            imageFingerprintL5.setVisibility(View.INVISIBLE);
            imageFingerprintL6.setVisibility(View.INVISIBLE);
            imageFingerprintL7.setVisibility(View.VISIBLE);
            fl = 2;
        }
        else {
            imageFingerprintL1.setVisibility(View.VISIBLE);
            imageFingerprintL2.setVisibility(View.INVISIBLE);
            imageFingerprintL3.setVisibility(View.INVISIBLE);
            imageFingerprintL4.setVisibility(View.INVISIBLE);
            imageFingerprintL5.setVisibility(View.INVISIBLE);
            imageFingerprintL6.setVisibility(View.INVISIBLE);
            imageFingerprintL7.setVisibility(View.INVISIBLE);
            fl = 1;
        }
    }

    /**
     * Right-side copy of animScanning using scanimg2, the R images and fr; the same draw ranges
     * map to the same image numbers and values.
     */
    public void animScanning2(View thumbnailView) {
        ImageView animatedImage = (ImageView) findViewById(R.id.scanimg2);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animation);
        animatedImage.startAnimation(animation);
        Random sc = new Random();
        fingerChoice = sc.nextInt(350);

        // Example: a draw of 100 is at the top of 51..100, so R2 shows and fr is 1; a draw of 101
        // would show R3, still with fr 1.
        if (fingerChoice > 0 && fingerChoice <= 50) {
            imageFingerprintR1.setVisibility(View.VISIBLE);
            imageFingerprintR2.setVisibility(View.INVISIBLE);
            imageFingerprintR3.setVisibility(View.INVISIBLE);
            imageFingerprintR4.setVisibility(View.INVISIBLE);
            imageFingerprintR5.setVisibility(View.INVISIBLE);
            imageFingerprintR6.setVisibility(View.INVISIBLE);
            imageFingerprintR7.setVisibility(View.INVISIBLE);
            fr = 1;
        }
        else if (fingerChoice > 50 && fingerChoice <= 100) {
            imageFingerprintR1.setVisibility(View.INVISIBLE);
            imageFingerprintR2.setVisibility(View.VISIBLE);
            imageFingerprintR3.setVisibility(View.INVISIBLE);
            imageFingerprintR4.setVisibility(View.INVISIBLE);
            imageFingerprintR5.setVisibility(View.INVISIBLE);
            imageFingerprintR6.setVisibility(View.INVISIBLE);
            imageFingerprintR7.setVisibility(View.INVISIBLE);
            fr = 1;
        }
        else if (fingerChoice > 100 && fingerChoice <= 150) {
            imageFingerprintR1.setVisibility(View.INVISIBLE);
            imageFingerprintR2.setVisibility(View.INVISIBLE);
            imageFingerprintR3.setVisibility(View.VISIBLE);
            imageFingerprintR4.setVisibility(View.INVISIBLE);
            imageFingerprintR5.setVisibility(View.INVISIBLE);
            imageFingerprintR6.setVisibility(View.INVISIBLE);
            imageFingerprintR7.setVisibility(View.INVISIBLE);
            fr = 1;
        }
        else if (fingerChoice > 150 && fingerChoice <= 200) {
            imageFingerprintR1.setVisibility(View.INVISIBLE);
            imageFingerprintR2.setVisibility(View.INVISIBLE);
            imageFingerprintR3.setVisibility(View.INVISIBLE);
            imageFingerprintR4.setVisibility(View.VISIBLE);
            imageFingerprintR5.setVisibility(View.INVISIBLE);
            imageFingerprintR6.setVisibility(View.INVISIBLE);
            imageFingerprintR7.setVisibility(View.INVISIBLE);
            fr = 1;
        }
        else if (fingerChoice > 200 && fingerChoice <= 250) {
            imageFingerprintR1.setVisibility(View.INVISIBLE);
            imageFingerprintR2.setVisibility(View.INVISIBLE);
            imageFingerprintR3.setVisibility(View.INVISIBLE);
            imageFingerprintR4.setVisibility(View.INVISIBLE);
            imageFingerprintR5.setVisibility(View.VISIBLE);
            imageFingerprintR6.setVisibility(View.INVISIBLE);
            imageFingerprintR7.setVisibility(View.INVISIBLE);
            fr = 2;
        }
        else if (fingerChoice > 250 && fingerChoice <= 300) {
            imageFingerprintR1.setVisibility(View.INVISIBLE);
            imageFingerprintR2.setVisibility(View.INVISIBLE);
            imageFingerprintR3.setVisibility(View.INVISIBLE);
            imageFingerprintR4.setVisibility(View.INVISIBLE);
            imageFingerprintR5.setVisibility(View.INVISIBLE);
            imageFingerprintR6.setVisibility(View.VISIBLE);
            imageFingerprintR7.setVisibility(View.INVISIBLE);
            fr = 2;
        }
        else if (fingerChoice > 300 && fingerChoice <= 350) {
            imageFingerprintR1.setVisibility(View.INVISIBLE);
            imageFingerprintR2.setVisibility(View.INVISIBLE);
            imageFingerprintR3.setVisibility(View.INVISIBLE);
            imageFingerprintR4.setVisibility(View.INVISIBLE);
            imageFingerprintR5.setVisibility(View.INVISIBLE);
            imageFingerprintR6.setVisibility(View.INVISIBLE);
            imageFingerprintR7.setVisibility(View.VISIBLE);
            fr = 2;
        }
        else {
            imageFingerprintR1.setVisibility(View.VISIBLE);
            imageFingerprintR2.setVisibility(View.INVISIBLE);
            imageFingerprintR3.setVisibility(View.INVISIBLE);
            imageFingerprintR4.setVisibility(View.INVISIBLE);
            imageFingerprintR5.setVisibility(View.INVISIBLE);
            imageFingerprintR6.setVisibility(View.INVISIBLE);
            imageFingerprintR7.setVisibility(View.INVISIBLE);
            fr = 1;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ins_finger, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the about item to mark it as handled; any other item goes to the
        // superclass, whose result is returned.
        boolean retVal=true;
        if(item.getItemId() == R.id.about)
        {
            Intent about=new Intent(InsFinger.this, About.class);
            startActivity(about);
        }
        else
        {
            retVal=super.onOptionsItemSelected(item);
        }
        return retVal;
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View rootView = inflater.inflate(R.layout.activity_ins_finger, container, false);
            return rootView;
        }
    }

        /**
         * A fragment containing the ad view.
         */
        public static class AdFragment extends Fragment {

            public AdFragment() {
            }

            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
                // Inflates only the ad layout; unlike onCreate, nothing here issues an ad request.
                View rootView = inflater.inflate(R.layout.fragment_ad_finger, container, false);
                return rootView;
            }
        }
}
