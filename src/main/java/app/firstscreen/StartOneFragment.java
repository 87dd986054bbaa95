/*
 * First onboarding page: it only inflates its static layout without attaching it to the container,
 * and adds nothing when its view is destroyed.
 */
package app.firstscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pellelor.videographer.R;

public final class StartOneFragment extends Fragment {


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_one_fragment, container, false);
        return view;
    }
}
