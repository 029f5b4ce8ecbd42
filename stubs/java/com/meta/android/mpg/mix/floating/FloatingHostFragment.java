/*
 * Stand-in for the host program that shows the user center in its floating window (not rebuilt):
 * it shows the panel as its child and logs what the panel asks of it.
 */
package com.meta.android.mpg.mix.floating;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meta.android.mpg.mix.usercenter.UserCenterFragment;

public class FloatingHostFragment extends Fragment implements FloatingHost {

    public static final String TAG = "FloatingHost";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        layout.setId(View.generateViewId());
        getChildFragmentManager().beginTransaction().add(layout.getId(), UserCenterFragment.newInstance()).commit();
        return layout;
    }

    @Override
    public void onExit() {
        Log.i(TAG, "onExit");
    }

    @Override
    public void sendMessage(int what, Object data) {
        Log.i(TAG, "sendMessage " + what);
    }
}
