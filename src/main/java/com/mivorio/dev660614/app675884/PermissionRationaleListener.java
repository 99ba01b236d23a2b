/*
 * Answers the rationale dialog in Gallery105748: the positive button requests
 * WRITE_EXTERNAL_STORAGE with the activity's current permissionRequestCode, so the result reaches
 * its onRequestPermissionsResult; any other button does nothing.
 */
package com.mivorio.dev660614.app675884;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionRationaleListener implements DialogInterface.OnClickListener {
    final Gallery105748 activity;
   
    PermissionRationaleListener(Gallery105748 activity) {
    super();
    this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    switch (which) { 
    case DialogInterface.BUTTON_POSITIVE:
    ActivityCompat.requestPermissions(activity,
                                      new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                      activity.permissionRequestCode);
    break;
    default:
    break;
    }
        
    }
}
