package com.meta.android.mpg.shared.service;

import androidx.core.content.FileProvider;

/**
 * Adds nothing to FileProvider. The public no-argument constructor allows reflective instantiation.
 */
public class MpgDownloadFileProvider extends FileProvider {

    public MpgDownloadFileProvider() {

    }

}
