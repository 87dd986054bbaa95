/*
 * Launch step: sets the app theme before super.onCreate so it applies, opens Main4Activity, and
 * finishes so Back does not return here.
 */
package com.pellelor.videographer;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        Intent mainIntent = new Intent(this.getApplicationContext(), Main4Activity.class);
        this.startActivity(mainIntent);
        this.finish();
    }
}
