/*
 * Launches AppActivity and checks that the engine context is the activity and the SDK context is
 * the application context. It also checks that the JS bridge answers calls: chaping is echoed
 * without its pos field, and share returns an empty object.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.meta.android.mpg.common.MetaApi;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launchInitialisesSdkAndBridge() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, Cocos2dxActivity.getContext());
        assertSame(activity.getApplicationContext(), MetaApi.getContext());
        assertEquals("{\"func\":\"chaping\"}", JSFunction.jscalljava("{\"func\":\"chaping\",\"pos\":1}"));
        assertEquals("{}", JSFunction.jscalljava("{\"func\":\"share\"}"));
    }
}
