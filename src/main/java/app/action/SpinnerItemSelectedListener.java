package app.action;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.isapanah.awesomespinner.AwesomeSpinner;

import m.m0_2;
import m.v0_2;

/**
 * The kind set at construction picks the branch, and target must be the type that branch casts to,
 * or the cast throws ClassCastException.
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerItemSelectedListener(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }

    private void onSpinnerClosed(AdapterView adapterView) {
    }

    private void onSpinnerOpened(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        Object object = this.target;
        switch (this.kind) {
            case 0: {
                int n = AwesomeSpinner.x;
                Log.d((String)"AwesomeSpinner", (String)("position selected: " + i));
                object = (AwesomeSpinner)object;
                // This check runs on every call, including the first, so a null p throws even when
                // no notification is sent.
                if (((AwesomeSpinner)object).p == null) {
                    throw new IllegalStateException("callback cannot be null");
                }
                // While o is false the selection is not passed to p. o is set only after this
                // check, so the first call that sees false never notifies.
                if (((AwesomeSpinner)object).o) {
                    ((AwesomeSpinner)object).r = true;
                    Object item = ((AwesomeSpinner)object).l.getItemAtPosition(i);
                    ((AwesomeSpinner)object).p.onItemChosen(i, (String)item);
                    AwesomeSpinner.a((AwesomeSpinner)object, ((AwesomeSpinner)object).l.getSelectedItem().toString());
                }
                ((AwesomeSpinner)object).o = true;
                break;
            }
            case 1: {
                // -1 is AdapterView.INVALID_POSITION. Such calls, like a null m_3, change nothing.
                if (i == -1) break;
                m0_2 m02 = ((v0_2)object).m_3;
                if (m02 == null) break;
                m02.setListSelectionHidden(false);
                break;
            }
            default: {
                ((SearchView)object).q(i);
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // Only kind 0 reacts. It falls out of the switch to the log line, and every other kind
        // returns at once.
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
        int n = AwesomeSpinner.x;
        Log.d((String)"AwesomeSpinner", (String)"Nothing selected");
    }
}
