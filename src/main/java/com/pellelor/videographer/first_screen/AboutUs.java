/*
 * Runs the about screen: its buttons open external links, an email chooser or a Play in-app
 * review, and a hidden gesture on button27 toggles the "developerMode" flag in the default shared
 * preferences. A long press on button27 clears that flag when it is already set, and otherwise
 * arms developerTapArmed. Once armed, onClickTelegram stops opening its link and counts taps in
 * tapCount instead. From the eleventh armed tap on, it writes the flag as true. The flag is shared
 * with any code reading the default preferences.
 */
package com.pellelor.videographer.first_screen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.firstscreen.ReviewFailureListener;
import app.firstscreen.ReviewRequestListener;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.pellelor.videographer.R;

public final class AboutUs extends AppCompatActivity {

    /**
     * Number of onClickTelegram taps since arming; it only grows and is never reset in this class.
     */
    public int tapCount;

    /**
     * Set by a long press on button27 while developer mode is off; while true, onClickTelegram
     * counts taps instead of opening its link.
     */
    public boolean developerTapArmed;

    public ActionBar actionbar;


    public Button buttonTelegram;


    /**
     * Treats the toolbar's up arrow as back and returns true so the navigation counts as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Two-step Play review: requestReviewFlow fetches a ReviewInfo asynchronously, and only on
     * success is that object passed to launchReviewFlow; a failed request ends silently with no
     * message.
     */
    public final void onClickReview(View view) {
        final ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public final void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(AboutUs.this, reviewInfo);
                    // The launched flow reports completion to a ReviewRequestListener bound to
                    // this activity and failures to the shared ReviewFailureListener instance.
                    flow.addOnCompleteListener(new ReviewRequestListener<>(AboutUs.this));
                    flow.addOnFailureListener(ReviewFailureListener.instance);
                }
            }
        });
    }


    public final void onClickForePda(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://forum.example/topic/1"));
        startActivity(intent);
    }


    /**
     * Builds a SENDTO intent with a mailto: URI so only email apps match, prefilled with the
     * recipient array and subject, and always shows a chooser.
     */
    public final void onClickMail(View view) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "VideoGraph");
        intent.putExtra("android.intent.extra.TEXT", android.R.id.message);
        intent.setData(Uri.parse("mailto:"));
        startActivity(Intent.createChooser(intent, "Choose an Email client :"));
    }


    public final void onClickTelegram(View view) {
        if (!developerTapArmed) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://chat.example/channel")));
        } else {
            // Once armed by a long press, enough further taps switch developer mode on.
            if (tapCount >= 10) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("developerMode", true);
                Toast.makeText(this, "Developer Mode On", Toast.LENGTH_SHORT).show();
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
            }
            tapCount++;
        }
    }


    public final void onClickVk(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://social.example/group"));
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about_us);
        // The layout's toolbar must become the action bar before getSupportActionBar can return it
        // for enabling the up arrow.
        setSupportActionBar(findViewById(R.id.toolbar6));
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        this.setTitle("О нас");
        buttonTelegram = findViewById(R.id.button27);
        // Captured by the long-click listener, so each long press reads the flag's current value
        // rather than the value at creation.
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        buttonTelegram.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Acts as a toggle: with the flag off it only arms tap counting and leaves the
                // flag unset until enough taps; with it on it clears the flag at once. Returning
                // true consumes the long press so no regular click follows.
                if (!pref.getBoolean("developerMode", false)) {
                    developerTapArmed = true;
                } else {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("developerMode", false);
                    Toast.makeText(AboutUs.this, "Developer Mode Off", Toast.LENGTH_SHORT).show();
                    editor.apply();
                }
                return true;
            }
        });
    }
}
