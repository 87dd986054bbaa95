/*
 * Robolectric tests of the first-launch tap-target hint on Main4Activity and of RectFocal's
 * fading. Before each test the default preferences mark onboarding as done, so Main4Activity opens
 * straight away. The hint test builds the activity twice with the same preferences. It finds the
 * hint by walking the decor view tree with promptView, and expects it only on the first build.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.prompt.focal.RectFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

@RunWith(RobolectricTestRunner.class)
public class HintChainTest {

    /** The onboarding is over: Main4Activity opens itself. */
    @Before
    public void onboarded() {
        // commit() writes synchronously, so the flag is already stored when setup() starts the
        // activity and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("firstStartScreen", false).commit();
    }

    @Test
    public void firstStartShowsTheHomeHintOnce() {
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        // The prompt is posted to the main looper, so it only joins the window after the looper is
        // idled.
        ShadowLooper.idleMainLooper();
        View prompt = promptView(main.getWindow().getDecorView());
        assertNotNull(prompt);
        // The prompt view exposes its options only through the private mPromptOptions field, so
        // the test reads that field by reflection.
        PromptOptions<?> options = ReflectionHelpers.getField(prompt, "mPromptOptions");
        assertEquals(main.findViewById(R.id.navigation_home), options.getTargetView());
        // Showing the hint stores firstStart as false, and that value is what keeps the hint from
        // showing again.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("firstStart", true));

        Main4Activity again = Robolectric.buildActivity(Main4Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(promptView(again.getWindow().getDecorView()));
    }

    /** The rectangular focal fades with the rest of the prompt. */
    @Test
    public void aRectFocalFadesWithThePrompt() {
        RectFocal focal = new RectFocal();
        focal.setColour(Color.WHITE);
        // The assertion expects full white (alpha 255) scaled by 0.5, which is 127.5, to be stored
        // as the int 127.
        focal.update(null, 1f, 0.5f);
        assertEquals(127, focal.paint.getAlpha());
    }

    /**
     * Depth-first search in child order that returns the first view whose class name ends in
     * "$PromptView", or null if there is none. Because it matches on the name, it finds a nested
     * PromptView class without importing it.
     */
    static View promptView(View view) {
        if (view.getClass().getName().endsWith("$PromptView")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = promptView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
