package com.pellelor.videographer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pellelor.videographer.ui.unite.UniteActivity;
import com.pellelor.videographer.ui.unite.UniteFragment;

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
        navView.setSelectedItemId(tab);
        showTab(tab);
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

    /** Each item opens its screen, which joins in its own issue. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorite) {
            startActivity(new Intent(this, UniteActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The fragment of each tab; each tab's fragment joins in its own issue. */
    private Fragment tabFragment(int itemId) {
        if (itemId == R.id.navigation_unite) {
            return new UniteFragment();
        }
        return null;
    }
}
