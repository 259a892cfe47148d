/*
 * Fragment that only inflates the checker_fragment layout. It has no parent at inflation, so the
 * layout's root does not get layout params from a container.
 */
package com.ralnoto.checker.mylotterychecker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CheckerFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       return inflater.inflate(R.layout.checker_fragment, null);
    }
}
