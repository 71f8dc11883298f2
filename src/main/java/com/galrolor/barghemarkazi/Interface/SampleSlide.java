/*
 * Shows one intro slide as a fragment that inflates a layout chosen when it was created. The
 * layout id travels in the fragment's arguments, so it survives the fragment being recreated.
 */
package com.galrolor.barghemarkazi.Interface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One intro slide: a fragment that shows the layout it was created with.
 */
public class SampleSlide extends Fragment {
    private static final String ARG_LAYOUT = "layoutRes";

    /**
     * Use this instead of the constructor. requireArguments() in onCreateView throws if the
     * arguments were never set.
     */
    public static Fragment create(int layoutRes) {
        SampleSlide slide = new SampleSlide();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layoutRes);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view to the container itself.
        return inflater.inflate(requireArguments().getInt(ARG_LAYOUT), container, false);
    }
}
