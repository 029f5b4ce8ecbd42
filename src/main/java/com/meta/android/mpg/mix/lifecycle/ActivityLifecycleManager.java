/*
 * Holds the Application given by MetaApi.init so other parts can add and remove activity lifecycle
 * callbacks on it. init must run first, because both methods use the stored application.
 */
package com.meta.android.mpg.mix.lifecycle;

import android.app.Application;

public class ActivityLifecycleManager {

    private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();

    private Application application;

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // A second init replaces the stored application, and callbacks added earlier stay
        // registered on the old one.
        this.application = application;
    }

    public void addCallback(Application.ActivityLifecycleCallbacks callback) {
        application.registerActivityLifecycleCallbacks(callback);
    }

    public void removeCallback(Application.ActivityLifecycleCallbacks callback) {
        application.unregisterActivityLifecycleCallbacks(callback);
    }
}
