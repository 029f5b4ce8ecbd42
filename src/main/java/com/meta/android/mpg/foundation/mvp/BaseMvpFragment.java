/*
 * A fragment base that builds its presenter once in onCreate through createPresenter; the
 * presenter is null before that, and subclasses read it from then on.
 */
package com.meta.android.mpg.foundation.mvp;

import android.app.Fragment;
import android.os.Bundle;

public abstract class BaseMvpFragment<P> extends Fragment {

    protected P presenter;

    protected abstract P createPresenter();

    public abstract String getFragmentTag();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }
}
