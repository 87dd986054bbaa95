/*
 * Opens the ListDays activity for one diary row, passing the name of the DirEntry at the captured
 * position as the "Day" extra.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pellelor.videographer.ListDays;

public final class ItemClickListener implements View.OnClickListener {
    public final VideoDiaryAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        Context startContext = view.getContext();
        Context intentContext = view.getContext();
        Class activityClass = ListDays.class;
        Intent intent = new Intent(intentContext, activityClass);
        String key = "Day";
        // The position is fixed when the listener is made, so it reads whatever item sits at that
        // index at tap time.
        String day = ((DirEntry) this.owner.items.get(this.position)).name;
        intent.putExtra(key, day);
        startContext.startActivity(intent);
    }

    public ItemClickListener(VideoDiaryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }


}
