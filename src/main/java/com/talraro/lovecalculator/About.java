/*
 * Shows the about layout and nothing else; every screen's About menu item leads here, as the tests
 * check.
 */
package com.talraro.lovecalculator;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class About extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
