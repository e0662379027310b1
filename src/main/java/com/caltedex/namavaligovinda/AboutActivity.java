/*
 * Shows the about screen, whose whole content comes from the activity_about layout set when the
 * activity is created.
 */
package com.caltedex.namavaligovinda;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
