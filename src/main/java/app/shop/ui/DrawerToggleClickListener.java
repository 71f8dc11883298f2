package app.shop.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galrolor.barghemarkazi.Activities.ParentActivity;

/**
 * Toggles the end drawer of ParentActivity (gravity 8388613, END).
 * Mode 0 ignores errors; modes other than 0 and 1 do nothing.
 */
public final class DrawerToggleClickListener implements View.OnClickListener {
    public final int mode;

    public DrawerToggleClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode)
        {
            case 0:
                try {
                    View closeDrawer = ParentActivity.drawerLayout.f(8388613);
                    // Closes the END drawer when it is open and otherwise opens it. A missing
                    // drawer view counts as closed, so the drawer opens.
                    if (closeDrawer != null ? DrawerLayout.o(closeDrawer) : false) {
                        ParentActivity.drawerLayout.c(8388613);
                    } else {
                        ParentActivity.drawerLayout.r(8388613);
                    }
                } catch (Exception ignored) {
                }
                break;

            case 1:
                // Same toggle as mode 0 but without a try block, so an exception here propagates
                // out of onClick.
                View drawerLayout1 = ParentActivity.drawerLayout.f(8388613);
                if (drawerLayout1 != null ? DrawerLayout.o(drawerLayout1) : false) {
                    ParentActivity.drawerLayout.c(8388613);
                } else {
                    ParentActivity.drawerLayout.r(8388613);
                }
                break;

        }
    }
}
