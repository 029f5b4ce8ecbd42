/*
 * A headless fragment that shows the system screen-capture prompt and reports the user's answer.
 * request adds the fragment to the activity, onCreate launches the prompt, and onActivityResult
 * removes the fragment, keeps a granted Intent in a static field and calls back.
 * ScreenRecordManager later reads that Intent through getConsent to obtain a MediaProjection.
 */
package com.meta.android.mpg.assistant.feature.record.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

/**
 * Asks for the screen-capture consent and keeps the granted result for the recording.
 */
public class RecordPermissionRequester extends Fragment {

    public interface Callback {

        void onGranted();

        void onDenied();
    }

    /**
     * Null until the first grant; a later denial does not clear an earlier grant.
     */
    private static Intent consent;

    private Callback callback;

    public static void request(Activity activity, Callback callback) {
        RecordPermissionRequester requester = new RecordPermissionRequester();
        requester.callback = callback;
        activity.getFragmentManager().beginTransaction().add(requester, "record_permission").commit();
    }

    public static Intent getConsent() {
        return consent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaProjectionManager manager = (MediaProjectionManager) getActivity()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Request code 1 is fixed, and onActivityResult does not check it because this fragment
        // starts no other activity.
        startActivityForResult(manager.createScreenCaptureIntent(), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment removes itself before calling back, so each request adds one fragment and
        // removes it again.
        getFragmentManager().beginTransaction().remove(this).commit();
        if (resultCode == Activity.RESULT_OK) {
            consent = data;
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
