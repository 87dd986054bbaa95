package com.pellelor.videographer;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import app.billing.AppUtils;
import app.billing.PermissionHelper;
import app.firstscreen.StartFiveFragment;
import app.firstscreen.StartForeFragment;
import app.firstscreen.StartOneFragment;
import app.firstscreen.StartThreeFragment;
import app.firstscreen.StartTwoFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * First-run pager of five pages. Pages after index 2 stay out of reach while permissionsGranted is
 * false.
 */
public final class FirstStart_Activity extends FragmentActivity {

    /**
     * Set to true only when all four permissions come back granted.
     */
    public boolean permissionsGranted;
    // fragments
    public final StartOneFragment pageOneFragment = new StartOneFragment();
    public final StartTwoFragment pageTwoFragment = new StartTwoFragment();
    public final StartThreeFragment pageThreeFragment = new StartThreeFragment();
    public final StartForeFragment pageFourFragment = new StartForeFragment();
    public final StartFiveFragment pageFiveFragment = new StartFiveFragment();

    public WormDotsIndicator dotsIndicator;
    public ViewPager2 viewPager;
    public PermissionHelper permissionHelper = new PermissionHelper(this, "123");

    public final void btnClickCheckPermission(View view) {
        if (!permissionsGranted) {
            String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
            List<Integer> states = new ArrayList();
            for (int i = 0; i < permissions.length; i++) {
                // A 1 in states marks a missing permission.
                if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_DENIED) {
                    states.add(1);
                } else {
                    states.add(0);
                }
            }
            if (states.contains(1)) {
                permissionHelper.showPermissionDialog();
            } else {
                // Already granted: the next pages open, as after a granted request.
                permissionsGranted = true;
                // Index 3 is the fourth page, pageFourFragment.
                viewPager.setCurrentItem(3);
            }
        } else {
            viewPager.setCurrentItem(3);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_first_start);

        viewPager = findViewById(R.id.viewPagerStart);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View pageThreeView = layoutInflater.inflate(R.layout.start_three_fragment, null);


        // List order is page order. Index 2 is pageThreeFragment and index 3 is pageFourFragment.
        List fragmentList = CollectionsKt.arrayListOf(pageOneFragment, pageTwoFragment, pageThreeFragment, pageFourFragment, pageFiveFragment);
        FragmentListAdapter adapter = new FragmentListAdapter(this, fragmentList);


        viewPager.setAdapter(adapter);

        this.dotsIndicator = findViewById(R.id.worm_dots_indicator);
        this.dotsIndicator.setViewPager2(this.viewPager);
        // Locks swiping on the last pages until the permissions are granted.
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Reaching index 3 turns swiping off, and nothing in this class turns it back on.
                if (position == 3) {
                    viewPager.setUserInputEnabled(false);
                }
                // Without permissions, any move past index 2 is snapped back to index 2.
                if (position > 2 && !permissionsGranted) {
                    viewPager.setCurrentItem(2);
                }
            }
        };

        viewPager.registerOnPageChangeCallback(callback);
    }


    public static final class FragmentListAdapter extends FragmentStateAdapter {
        public List<? extends Fragment> fragments;

        public FragmentListAdapter(FragmentActivity activity, List<? extends Fragment> fragments) {
            super(activity);
            this.fragments = (fragments);
        }

        @Override
        public int getItemCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // A new fragment of the class at this position each time: the pager asks again for a
            // page that it dropped, and a fragment once used cannot be handed back.
            Class<? extends Fragment> page = this.fragments.get(position).getClass();
            return new FragmentFactory().instantiate(page.getClassLoader(), page.getName());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes only for request code 101 with all four results granted, in the order they
        // were requested.
        if (requestCode == 101 && grantResults.length != 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                Log.v("permissionCode", "all true");


                permissionHelper.openAutoStartSettings();
                Button nextButton = AppUtils.button;
                nextButton.setText("\u0414\u0430\u043b\u044c\u0448\u0435");
                permissionsGranted = true;

        } else {
            Log.v("permissionCode", "false");
            // Any other result, whether a different request code or a denial, shows the dialog
            // again.
            permissionHelper.showPermissionDialog();
        }
    }

    /**
     * Left empty without calling super, so a back press neither finishes nor leaves this screen.
     */
    @Override
    public void onBackPressed() {
    }

}
