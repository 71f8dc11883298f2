/*
 * Shows a quick menu of six cards. It inflates the menu layout once, sends each card's click to a
 * QuickMenuClickListener that gets this fragment and its own code from 0 to 5, and applies the
 * bundled byekan font to six labels.
 */
package com.galrolor.barghemarkazi.Fragment;

import androidx.core.content.res.ResourcesCompat;

import app.home.listeners.QuickMenuClickListener;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.galrolor.barghemarkazi.R;

public class FragmentQuicMenu extends Fragment {

    /**
     * Cached view; later onCreateView calls return it without inflating or wiring it again.
     */
    public View menuView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (menuView == null) {
            try {
                // Listener codes follow the order of the calls, not the card ids. fdq_cv3 gets 1
                // and fdq_cv2 gets 2, while each other card gets its number minus one; for
                // example, fdq_cv5 gets 4.
                menuView = inflater.inflate(R.layout.fragment_dialog_quickmenu, container, false);
                ((CardView) menuView.findViewById(R.id.fdq_cv1)).setOnClickListener(new QuickMenuClickListener(this,0));
                ((CardView) menuView.findViewById(R.id.fdq_cv3)).setOnClickListener(new QuickMenuClickListener(this,1));
                ((CardView) menuView.findViewById(R.id.fdq_cv2)).setOnClickListener(new QuickMenuClickListener(this,2));
                ((CardView) menuView.findViewById(R.id.fdq_cv4)).setOnClickListener(new QuickMenuClickListener(this,3));
                ((CardView) menuView.findViewById(R.id.fdq_cv5)).setOnClickListener(new QuickMenuClickListener(this,4));
                ((CardView) menuView.findViewById(R.id.fdq_cv6)).setOnClickListener(new QuickMenuClickListener(this,5));
                TextView tv1 = (TextView) menuView.findViewById(R.id.fdq_tv1);
                TextView tv2 = (TextView) menuView.findViewById(R.id.tv_section_title1);
                TextView tv3 = (TextView) menuView.findViewById(R.id.tv_section_title2);
                TextView tv4 = (TextView) menuView.findViewById(R.id.tv_section_title3);
                TextView tv5 = (TextView) menuView.findViewById(R.id.tv_section_title4);
                TextView tv6 = (TextView) menuView.findViewById(R.id.tv_section_title5);
                // One font loaded through ResourcesCompat from the activity is shared by all six
                // labels. If a lookup or the font load throws, the try block ends and any labels
                // not yet set keep the layout's own font.
                Typeface byek= ResourcesCompat.getFont(getActivity(), R.font.byekan);
                tv1.setTypeface(byek);
                tv2.setTypeface(byek);
                tv3.setTypeface(byek);
                tv4.setTypeface(byek);
                tv5.setTypeface(byek);
                tv6.setTypeface(byek);
            } catch (Exception unused) {
            }
        }
        return menuView;
    }

}
