/*
 * Records the screen of a MediaProjection, with microphone audio, to an MP4 file in the app's
 * files directory. start builds and prepares a MediaRecorder, mirrors the display into the
 * recorder's surface through a virtual display, and then starts recording. The projection's stop
 * callback stops and releases the recorder. The static recorder field is the only shared state,
 * and isRecording reports whether it is set.
 */
package com.meta.android.mpg.assistant.feature.record;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

public class ScreenRecorder {

    private static MediaRecorder recorder;

    public static boolean isRecording() {
        return recorder != null;
    }

    public static void start(Context context, MediaProjection projection) throws IOException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final MediaRecorder mediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order of calls: sources first, then output format, then file,
        // encoders and size, then prepare. Moving a call out of this order makes MediaRecorder
        // throw an IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // Each start writes a new file named after the current time in milliseconds, in the form
        // record_<millis>.mp4.
        mediaRecorder.setOutputFile(new File(context.getFilesDir(),
                "record_" + System.currentTimeMillis() + ".mp4").getPath());
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Video uses the full display size in pixels, at 6,000,000 bits per second and 30 frames
        // per second.
        mediaRecorder.setVideoSize(metrics.widthPixels, metrics.heightPixels);
        mediaRecorder.setVideoEncodingBitRate(6000000);
        mediaRecorder.setVideoFrameRate(30);
        // prepare must come before getSurface below, because the recorder has a surface only once
        // it is prepared.
        mediaRecorder.prepare();
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                mediaRecorder.stop();
                mediaRecorder.release();
                recorder = null;
            }
        }, null);
        projection.createVirtualDisplay("screen_record", metrics.widthPixels, metrics.heightPixels,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null, null);
        mediaRecorder.start();
        // This is set last, so isRecording becomes true only after recording has begun; an
        // exception thrown earlier leaves it false.
        recorder = mediaRecorder;
    }
}
