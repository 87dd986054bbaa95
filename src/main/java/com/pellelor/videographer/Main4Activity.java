package com.pellelor.videographer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pellelor.videographer.first_screen.AboutUs;
import com.pellelor.videographer.ui.FullscreenCameraActivity;
import com.pellelor.videographer.ui.dashboard.DashboardFragment;
import com.pellelor.videographer.ui.unite.UniteActivity;
import com.pellelor.videographer.ui.unite.UniteFragment;
import com.pellelor.videographer.ui.favorite.FavoriteFragment;
import com.pellelor.videographer.ui.notifications.NotificationsFragment;

import app.billing.GoogleBilling;
import app.billing.PremiumStatusCoroutineKt;
import app.billing.PromptListener;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import unnamed.OverlayPermissionListener;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * The main screen: a bottom navigation of five tabs over one container, nav_host_fragment, that
 * shows the chosen tab's fragment. The extra "goToScreen" ("home", "project" or "video") chooses
 * the tab to open with.
 */
public final class Main4Activity extends AppCompatActivity {
    public Menu optionsMenu;
    public String unusedText;
    public boolean serviceIdle;
    public boolean timerRunning;
    public GoogleBilling billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        int tab = tabOf(getIntent().getStringExtra("goToScreen"));
        // The listener shows the tab.
        navView.setSelectedItemId(tab);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean("firstStartScreen", true)) {
            // Until the onboarding ends (StartFiveFragment writes "firstStartScreen" = false), it opens in place of
            // this screen; its end starts a new one.
            startActivity(new Intent(this, FirstStart_Activity.class));
            finish();
        } else if (prefs.getBoolean("firstStart", true)) {
            // After it, the hints run once: navigation_home, then "Создать видео".
            prefs.edit().putBoolean("firstStart", false).apply();
            navView.post(() -> new PromptListener(this).onPromptStateChanged(null, MaterialTapTargetPrompt.STATE_DISMISSED));
        }
        // The premium status: asks billing, stores "subStatus" and crowns the premium item.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> PremiumStatusCoroutineKt.getPremiumStatus(scope, this, (Continuation) continuation));
        // The record button opens the full-screen camera.
        findViewById(R.id.fab).setOnClickListener(v -> startActivity(new Intent(this, FullscreenCameraActivity.class)));
        // The alternative camera mode needs the draw-over-apps permission: offer it, or turn the mode off.
        if (prefs.getBoolean("altModeCamera", false) && !Settings.canDrawOverlays(this)) {
            new AlertDialog.Builder(this)
                    .setMessage("Для альтернативного режима камеры нужно разрешение на показ поверх других приложений")
                    .setPositiveButton("Разрешить", new OverlayPermissionListener(0, this))
                    .setNegativeButton("Отклонить", new OverlayPermissionListener(1, this))
                    .setCancelable(false)
                    .show();
        }
    }

    private static int tabOf(String screen) {
        if ("project".equals(screen)) {
            return R.id.navigation_dashboard;
        } else if ("video".equals(screen)) {
            return R.id.navigation_notifications;
        }
        return R.id.navigation_home;
    }

    private void showTab(int itemId) {
        // The projects tab's "add project" button shows only on that tab.
        findViewById(R.id.button_add_project).setVisibility(itemId == R.id.navigation_dashboard ? View.VISIBLE : View.GONE);
        Fragment fragment = tabFragment(itemId);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main4_menu, menu);
        optionsMenu = menu;
        return true;
    }

    /** The developer panel's item shows only while "developerMode" (switched on the about screen) is on. */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.navigation2_one).setVisible(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("developerMode", false));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        invalidateOptionsMenu();
    }

    /** Each item opens its screen. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorite:
                startActivity(new Intent(this, UniteActivity.class));
                return true;
            case R.id.menu1:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.menu2:
                startActivity(new Intent(this, AboutUs.class));
                return true;
            case R.id.donation:
                startActivity(new Intent(this, DonationActivity.class));
                return true;
            case R.id.navigation2_one:
                startActivity(new Intent(this, MainActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The fragment of each tab. */
    private Fragment tabFragment(int itemId) {
        if (itemId == R.id.navigation_home) {
            return new Main2ActivityFragment();
        }
        if (itemId == R.id.navigation_dashboard) {
            return new DashboardFragment();
        }
        if (itemId == R.id.navigation_unite) {
            return new UniteFragment();
        }
        if (itemId == R.id.navigation_favorite) {
            return new FavoriteFragment();
        }
        if (itemId == R.id.navigation_notifications) {
            return new NotificationsFragment();
        }
        return null;
    }
}
