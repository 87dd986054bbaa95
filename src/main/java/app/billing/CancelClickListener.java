package app.billing;

import android.content.DialogInterface;
import android.widget.Toast;

import com.pellelor.videographer.ProjectCamera;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final ProjectCamera camera;

    public CancelClickListener(ProjectCamera projectCamera) {
        this.camera = projectCamera;
    }

    /**
     * Only shows a long toast. The dialog button closes the
     * dialog itself.
     */
    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(this.camera, "Cancel", Toast.LENGTH_LONG).show();
    }
}
