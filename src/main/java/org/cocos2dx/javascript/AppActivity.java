/*
 * After the engine's own setup in super.onCreate, initialises the SDK with the application and
 * only then the JavaScript bridge.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.meta.android.mpg.common.MetaApi;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetaApi.init(getApplication());
        JSFunction.init();
    }
}
