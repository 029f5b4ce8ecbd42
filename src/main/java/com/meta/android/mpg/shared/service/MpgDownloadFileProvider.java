package com.meta.android.mpg.shared.service;

import a.d.d.b_2;

/**
 * Adds nothing to b_2. The public no-argument constructor allows reflective instantiation.
 */
public class MpgDownloadFileProvider extends b_2 {

    public MpgDownloadFileProvider() {

    }

}
