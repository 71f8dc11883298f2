/*
 * Completion listener for the push-token task: logs the token at debug level on success, or a
 * warning with the task's exception on failure.
 */
package D1;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Receives the device's push token when the splash screen asks for it, and writes it to the log
 * (the screens that register it with the shop ask for it again).
 */
public final class PushTokenListener implements OnCompleteListener<String> {
    public final int kind;

    public PushTokenListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<String> task) {
        // getResult is read only after isSuccessful, since on a failed task it throws instead of
        // returning a token.
        if (task.isSuccessful()) {
            Log.d("PushTokenListener", "push token " + task.getResult());
        } else {
            Log.w("PushTokenListener", "push token not available", task.getException());
        }
    }
}
