package com.caltedex.namavaligovinda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: starts a new reading, continues the last one or opens the settings, and shows how
 * many readings were completed.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReading(getString(R.string.modeNew));
            }
        });
        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReading(getString(R.string.modeContinue));
            }
        });
        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
            }
        });
    }

    /**
     * NaamActivity reads the mode from the extras, so the intent always carries it.
     */
    private void startReading(String mode) {
        Intent intent = new Intent(this, NaamActivity.class);
        intent.putExtra(getString(R.string.modeKey), mode);
        startActivity(intent);
    }

    /**
     * The count is read again each time, since a reading may have been completed meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int noOfCompletions = getSharedPreferences("shPref", Context.MODE_PRIVATE).getInt(getString(R.string.noOfCompletedNamavaliKey),
                getResources().getInteger(R.integer.defaultCompletedNamavali));
        ((TextView)findViewById(R.id.textViewCompleted)).setText(getString(R.string.completed, noOfCompletions));
    }
}
