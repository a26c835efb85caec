/*
 * Runs the name-entry screen. It loads a banner ad and shows two text fields. Tapping the GO text
 * starts InsFinger with the two entered strings as the name1 and name2 extras. The options menu
 * opens About, and the two nested fragments only inflate their layouts.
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
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class InsName extends ActionBarActivity {

    private TextView txtGO;
    EditText name_1;
    EditText name_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_name);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        txtGO = (TextView) findViewById(R.id.txtGO);
        name_1 = (EditText) findViewById(R.id.cloudText1);
        name_2 = (EditText) findViewById(R.id.cloudText2);

        // The fields are read when GO is tapped, so whatever they hold at that moment is sent as
        // typed, including empty text.
        txtGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent openInsFinger = new Intent(InsName.this, InsFinger.class);
                // These keys must match the getStringExtra calls in InsFinger.onCreate, which
                // reads name1 and name2.
                openInsFinger.putExtra("name1", name_1.getText().toString());
                openInsFinger.putExtra("name2", name_2.getText().toString());
                startActivity(openInsFinger);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ins_name, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The about item is consumed here and returns true; other items fall through to the
        // superclass result.
        boolean retVal=true;
        if(item.getItemId() == R.id.about)
        {
            Intent about=new Intent(InsName.this, About.class);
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
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container.
            View rootView = inflater.inflate(R.layout.activity_ins_name, container, false);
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
                View rootView = inflater.inflate(R.layout.fragment_ad_name, container, false);
                return rootView;
            }
        }
}
