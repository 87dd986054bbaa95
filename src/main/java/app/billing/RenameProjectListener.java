/*
 * Handles the button of a naming dialog. It stores the typed text as the camera screen's project
 * name, replaces each ' and / in it with a space, then calls setupCamera on that same screen. Both
 * the raw name and the fixed name are logged.
 */
package app.billing;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.pellelor.videographer.ProjectCamera;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RenameProjectListener implements DialogInterface.OnClickListener {
    public final ProjectCamera camera;
    public final EditText input;

    public RenameProjectListener(ProjectCamera projectCamera, EditText editText) {
        this.camera = projectCamera;
        this.input = editText;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ProjectCamera projectCamera = this.camera;
        String text = this.input.getText().toString();
        if (projectCamera != null) {
            Intrinsics.checkNotNullParameter(text, "<set-?>");
            projectCamera.nameProject = text;
            Log.v("nameProjectFix", this.camera.getNameProject());
            ProjectCamera projectCamera2 = this.camera;
            // Quotes and slashes are replaced with spaces in the project name.
            String fixedName = StringsKt.replace(StringsKt.replace(projectCamera2.getNameProject(), "'", " ", false), "/", " ", false);
            Intrinsics.checkNotNullParameter(fixedName, "<set-?>");
            projectCamera2.nameProject = fixedName;
            Log.v("nameProjectFix", this.camera.getNameProject());
            // Setup runs only after the name is fixed, so it sees the name with spaces.
            this.camera.setupCamera(this.camera);
            return;
        }
        throw null;
    }
}
