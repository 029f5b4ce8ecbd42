/*
 * Starts a screen recording from the consent that RecordPermissionRequester stored, so a grant
 * must have come first. It turns that Intent into a MediaProjection and hands it, with the
 * application context, to ScreenRecorder. A start that fails with an IOException is shown as a
 * toast.
 */
package com.meta.android.mpg.mix.floating;

import android.app.Activity;
import android.content.Context;
import android.media.projection.MediaProjectionManager;

import com.meta.android.mpg.assistant.feature.record.ScreenRecorder;
import com.meta.android.mpg.assistant.feature.record.permission.RecordPermissionRequester;
import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.mix.util.ToastUtil;

import java.io.IOException;

public class ScreenRecordManager {

    private static final ScreenRecordManager INSTANCE = new ScreenRecordManager();

    public static ScreenRecordManager getInstance() {
        return INSTANCE;
    }

    public void startRecord() {
        Context context = MetaApi.getContext();
        MediaProjectionManager manager = (MediaProjectionManager) context
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        try {
            // RESULT_OK matches the stored Intent, because getConsent only ever holds data from a
            // granted prompt.
            ScreenRecorder.start(context,
                    manager.getMediaProjection(Activity.RESULT_OK, RecordPermissionRequester.getConsent()));
        } catch (IOException e) {
            // Only IOException is caught here; any other exception from the recorder's setup
            // reaches the caller.
            ToastUtil.show("录屏启动失败");
        }
    }
}
