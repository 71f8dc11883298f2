/*
 * Opens the end drawer of ParentActivity's static drawerLayout when it is closed and closes it
 * when it is open, so each tap flips its state. The mode only decides whether exceptions are
 * swallowed.
 */
package app.shop.ui;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galrolor.barghemarkazi.Activities.ParentActivity;

/**
 * Toggles the end drawer of ParentActivity (gravity 8388613, END).
 * Mode 0 ignores errors; modes other than 0 and 1 do nothing.
 */
public final class DrawerToggleClickListener implements View.OnClickListener {
    /**
     * Mode 0 wraps the toggle in a try, so a null drawerLayout is ignored. Mode 1 runs the same
     * toggle unguarded, and any exception reaches the caller.
     */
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
                    if (ParentActivity.drawerLayout.isDrawerOpen(Gravity.END)) {
                        ParentActivity.drawerLayout.closeDrawer(Gravity.END);
                    } else {
                        ParentActivity.drawerLayout.openDrawer(Gravity.END);
                    }
                } catch (Exception ignored) {
                }
                break;

            case 1:
                if (ParentActivity.drawerLayout.isDrawerOpen(Gravity.END)) {
                    ParentActivity.drawerLayout.closeDrawer(Gravity.END);
                } else {
                    ParentActivity.drawerLayout.openDrawer(Gravity.END);
                }
                break;

        }
    }
}
