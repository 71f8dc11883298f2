package app.measurement;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Messenger;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.allattentionhere.fabulousfilter.AAH_FabulousFragment;
import com.allattentionhere.fabulousfilter.viewpagerbottomsheet.ViewPagerBottomSheetBehavior;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.gms.measurement.internal.zzw;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrolor.barghemarkazi.Activities.SpaleshScreen;
import com.galrolor.barghemarkazi.Fragment.FragmentHomeMain;
import com.ramotion.cardslider.CardSliderLayoutManager;

import app.autoscroll.AutoScroller;
import app.autoscroll.ClampedScroller;
import app.bridge.ConnectionTask;
import app.callbacks.LayoutCallback;
import app.checks.Checks;
import app.data.DataStoreHolder;
import app.dialog.PendingAction;
import app.dialog.SheetDialog;
import app.drag.DragHelper;
import app.drawer.DrawerParams;
import app.drawer.DrawerPeekTask;
import app.listeners.AnimatorCallback;
import app.repeat.RepeatClicker;
import app.sheet.SettleStateTask;
import app.shop.ui.DelayedTask;
import app.shop.ui.DispatchTimerTask;
import app.tasks.CompletionListener;
import app.tasks.ListenerHolder;
import app.viewcompat.ViewRegistry;
import app.views.ActivityViews;
import app.views.CategoryViews;
import app.wakelock.WakeLock;

import java.util.Objects;
import java.util.Timer;
import java.util.WeakHashMap;

/**
 * Runnable that does one of several unrelated jobs picked by kind, each casting target to the type
 * that job expects. A target of the wrong type for its kind fails with ClassCastException only
 * when run() is called, not at construction.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * Takes any kind and target unchecked, including null, unlike the typed constructors below.
     */
    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void runOption2() {
        MeasurementServiceClient client = ((MeasurementServiceConnection) this.target).client;
        Context context = ((MeasurementHost) client.host).context;
        // Reports a disconnect for the measurement service component built from the host context,
        // so the client gets the same name it would get from a real disconnect.
        client.handleServiceDisconnected(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }
    private void runOption3() {
        MeasurementServiceClient client = ((MeasurementServiceConnection) ((ConnectionTask) this.target).connection).client;
        Worker worker = ((MeasurementHost) client.host).worker;
        // The worker must be initialized before posting; verifyInitialized runs first so the task
        // is never queued on an unready worker.
        MeasurementHost.verifyInitialized(worker);
        worker.post(new ClientTask(client, 0));
    }
    private void runOption4() {
        // Moves measurement state to background. The background flag is persisted and set on the
        // lifecycle before the session is ended, so work triggered by the end already sees the app
        // as backgrounded.
        BackgroundTransition transition = (BackgroundTransition) this.target;
        SessionLifecycle lifecycle = (SessionLifecycle) transition.monitor.lifecycle;
        lifecycle.assertOnWorker();
        MeasurementHost host = (MeasurementHost) lifecycle.host;
        Logger log = host.log;
        MeasurementHost.verifyInitialized(log);
        log.info.log("Application going to the background");
        PersistedStore store = host.store;
        MeasurementHost.verifyReady(store);
        store.inBackground.set(true);
        lifecycle.assertOnWorker();
        lifecycle.backgrounded = true;
        Config config = host.config;
        // When session end is suppressed the session timer keeps running and its timeout task is
        // left scheduled.
        if (!config.isSessionEndSuppressed()) {
            long realtimeMillis = transition.realtimeMillis;
            SessionTimer timer = lifecycle.timer;
            timer.end(false, false, realtimeMillis);
            timer.timeoutTask.cancel();
        }
        Logger logger = host.log;
        MeasurementHost.verifyInitialized(logger);
        Long timestamp = transition.timestamp;
        logger.verbose.logValue(timestamp, "Application backgrounded at: timestamp_millis");
        ServiceBridge bridge = host.bridge;
        MeasurementHost.verifyActive(bridge);
        bridge.assertOnWorker();
        bridge.assertSetUp();
        MeasurementHost bridgeHost = (MeasurementHost) bridge.host;
        MeasurementServiceClient client = bridgeHost.getServiceClient();
        client.assertOnWorker();
        client.assertSetUp();
        // Older measurement services are not told about the app going to the background.
        notifyService: {
            // An unavailable service still gets the notification; only an available service
            // reporting a version below the threshold skips it.
            if (client.isServiceAvailable()) {
                MeasurementUtils utils = ((MeasurementHost) client.host).utils;
                MeasurementHost.verifyReady(utils);
                if (utils.getServiceVersion() < 242600) {
                    break notifyService;
                }
            }
            MeasurementServiceClient serviceClient = bridgeHost.getServiceClient();
            serviceClient.assertOnWorker();
            serviceClient.assertSetUp();
            AppMetadata metadata = serviceClient.buildMetadata(true);
            serviceClient.runOnService(new ServiceTask(serviceClient, metadata, 2));
        }
        if (config.isEnabled(null, Flags.SGTM_BATCH_UPLOAD)) {
            MeasurementUtils utils = host.utils;
            MeasurementHost.verifyReady(utils);
            Context context = host.context;
            long latency;
            // A package matching the overrides gets a fixed 1000 ms latency; any other package
            // reads its latency from config.
            if (utils.matchesPackage(context.getPackageName(), config.overrides)) {
                latency = 1000L;
            } else {
                latency = config.getLong(context.getPackageName(), Flags.BATCH_UPLOAD_LATENCY);
            }
            MeasurementHost.verifyInitialized(logger);
            Long latencyMillis = latency;
            logger.debug.logValue(latencyMillis, "[sgtm] Scheduling batch upload with minimum latency in millis");
            // Scheduling requires the upload job to exist; verifyPresent checks it before schedule
            // is called.
            MeasurementHost.verifyPresent(host.uploadJob);
            host.uploadJob.schedule(latency);
        }
    }
    private void runOption5() {
        // Builds the upload components in order, then marks the controller initialized, cleans the
        // database and starts an upload. Each store is initialized before it is assigned, so the
        // controller never holds an uninitialized component.
        UploadController controller = (UploadController) this.target;
        controller.getWorker().assertOnWorker();
        controller.connectivity = new Connectivity(controller);
        MeasurementDatabase database = new MeasurementDatabase(controller);
        database.initialize();
        controller.database = database;
        Config config = controller.getConfig();
        ConfigProvider provider = controller.configProvider;
        Checks.checkNotNull(provider);
        // The config provider must be non-null before it is handed to config.
        config.provider = provider;
        ControllerStore store = new ControllerStore(controller);
        store.initialize();
        controller.store = store;
        RecordStore recordStore = new RecordStore(controller);
        recordStore.initialize();
        controller.recordStore = recordStore;
        ComponentStore componentStore = new ComponentStore(controller, 1);
        componentStore.initialize();
        controller.componentStore = componentStore;
        UploadState uploadState = new UploadState(controller);
        uploadState.initialize();
        controller.uploadState = uploadState;
        controller.scheduler = new UploadScheduler(controller);
        // A count mismatch is only logged; initialization still completes and initialized is set
        // to true.
        if (controller.initializedCount != controller.expectedCount) {
            Logger log = controller.getLog();
            Integer initialized = controller.initializedCount;
            Integer expected = controller.expectedCount;
            log.error.logValues(initialized, expected, "Not all upload components initialized");
        }
        controller.initialized.set(true);
        controller.getLog().debug.log("UploadController is now fully initialized");
        controller.getWorker().assertOnWorker();
        MeasurementDatabase db = controller.database;
        UploadController.checkRegistered(db);
        db.cleanUp();
        MeasurementDatabase triggerDb = controller.database;
        UploadController.checkRegistered(triggerDb);
        triggerDb.assertOnWorker();
        triggerDb.assertSetUp();
        if (triggerDb.isOpen()) {
            Flag maxAge = Flags.TRIGGER_URI_MAX_AGE;
            // A max age of 0 turns stale trigger cleanup off.
            if (((Long) maxAge.get(null)).longValue() != 0L) {
                SQLiteDatabase sqLiteDatabase = triggerDb.getDatabase();
                MeasurementHost host = (MeasurementHost) triggerDb.host;
                // getClass() throws if the clock is null. The timestamp itself comes from
                // System.currentTimeMillis.
                host.clock.getClass();
                // abs() removes rows too far in the past and too far in the future. With now 10000
                // and max age 3000, timestamps 6000 and 14000 are both deleted and 8000 is kept.
                int deleted = sqLiteDatabase.delete("trigger_uris",
                        "abs(timestamp_millis - ?) > cast(? as integer)",
                        new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                if (deleted > 0) {
                    Logger log = host.log;
                    MeasurementHost.verifyInitialized(log);
                    Integer rowsDeleted = deleted;
                    log.debug.logValue(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                }
            }
        }
        // First open time is written only while it is still 0, so later runs never overwrite it.
        if (controller.store.firstOpenTime.get() == 0L) {
            LongPref firstOpenTime = controller.store.firstOpenTime;
            controller.getClock().getClass();
            firstOpenTime.set(System.currentTimeMillis());
        }
        controller.runUpload();
    }
    private void runOption6() {
        MeasurementHost host = ((zzw) this.target).a;
        MeasurementHost.verifyPresent(host.uploadJob);
        host.uploadJob.schedule((Long) Flags.UPLOAD_DELAY.get(null));
    }
    private void runOption7() {
        MeasurementHost host = (MeasurementHost) this.target;
        MeasurementUtils utils = host.utils;
        MeasurementHost.verifyReady(utils);
        utils.assertOnWorker();
        // Only eligibility 1 registers. Any pending bridge task is cancelled first, and the new
        // BridgeTask runs on its own thread rather than the worker.
        if (utils.getTriggerEligibility() == 1L) {
            ServiceBridge bridge = host.bridge;
            MeasurementHost.verifyActive(bridge);
            bridge.assertOnWorker();
            PendingTask pending = bridge.pendingTask;
            if (pending != null) {
                pending.cancel();
            }
            MeasurementHost.verifyActive(bridge);
            BridgeTask task = new BridgeTask(bridge, 3);
            new Thread(task).start();
        } else {
            Logger log = host.log;
            MeasurementHost.verifyInitialized(log);
            log.warning.log("registerTrigger called but app not eligible");
        }
    }
    private void runOption8() {
        // Force-releases the wake lock on timeout while holding its lock, so no acquire or release
        // can interleave.
        WakeLock wakeLock = (WakeLock) this.target;
        Object lock = wakeLock.lock;
        synchronized (lock) {
            if (wakeLock.isHeld()) {
                Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.clearCounts();
                // If clearing the counts did not drop the lock, setting count to 1 makes the
                // single release() call the final one.
                if (wakeLock.isHeld()) {
                    wakeLock.count = 1;
                    wakeLock.release();
                }
            }
        }
    }
    private void runOption9() {
        ListenerHolder holder = (ListenerHolder) this.target;
        // The listener runs under holder.lock. A null listener means there is nothing to notify
        // and is skipped.
        synchronized (holder.lock) {
            CompletionListener listener = (CompletionListener) holder.listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
    private void runOption10() {
        ViewPagerEx pager = (ViewPagerEx) this.target;
        ViewPagerEx.a(pager);
        pager.p();
    }
    /**
     * One auto-scroll frame. It re-posts itself on the next animation frame until the scroller
     * passes its ramp-down or shouldAnimate() turns false.
     */
    private void runOption11() {
        AutoScroller helper = (AutoScroller) this.target;
        if (helper.animating) {
            ClampedScroller scroller = helper.scroller;
            // A requested reset restarts timing from now, with no stop time yet.
            if (helper.needsReset) {
                helper.needsReset = false;
                long now = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                scroller.stopTime = -1L;
                scroller.lastTime = now;
                scroller.stopValue = 0.5F;
            }
            if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration
                    || !helper.shouldAnimate()) {
                helper.animating = false;
            } else {
                View view = helper.target;
                // A one-time ACTION_CANCEL makes the target view drop the touch gesture it was
                // tracking before the scroll begins.
                if (helper.needsCancel) {
                    helper.needsCancel = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (scroller.lastTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                float value = scroller.getValueAt(currentAnimationTimeMillis);
                long elapsed = currentAnimationTimeMillis - scroller.lastTime;
                scroller.lastTime = currentAnimationTimeMillis;
                // 4v(1-v) peaks at 1 when v is 0.5 and is 0 at v of 0 or 1. With v 0.5, elapsed 16
                // and targetVelocity 0.5, the list scrolls 8 px. The result is truncated toward
                // zero.
                int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.targetVelocity);
                helper.listView.scrollListBy(delta);
                WeakHashMap views = ViewRegistry.views;
                view.postOnAnimation(this);
            }
        }
    }
    private void runOption12() {
        RepeatClicker clicker = (RepeatClicker) this.target;
        // Re-posting before onClick means a click handler that removes this callback from the
        // handler stops the repetition.
        clicker.handler.postDelayed(this, clicker.interval);
        View view = clicker.view;
        clicker.listener.onClick(view);
    }
    private void runOption13() {
        PendingAction action = (PendingAction) this.target;
        SheetDialog dialog = (SheetDialog) action.subject;
        // The content view is removed before showing is cleared.
        dialog.container.removeView(dialog.contentView);
        SheetDialog sheet = (SheetDialog) action.subject;
        sheet.showing = false;
    }
    private void runOption14() {
        SettleStateTask task = (SettleStateTask) this.target;
        // Cleared first so that settle() called below can schedule this task again.
        task.pending = false;
        BottomSheetBehavior behavior = (BottomSheetBehavior) task.behavior;
        DragHelper dragHelper = behavior.W;
        if (dragHelper != null && dragHelper.continueSettling()) {
            task.settle(task.targetState);
        } else if (behavior.V == 2) {
            behavior.O(task.targetState);
        }
    }
    private void runOption15() {
        ((DragHelper) this.target).setDragState(0);
    }
    private void runOption16() {
        DelayedTask task = (DelayedTask) this.target;
        // Counts down one second. Each view's text must parse as an int, or NumberFormatException
        // escapes, because this version has no catch. When seconds reach 0 a minute is borrowed
        // and seconds become "60". When all reach 0 the timer is cancelled and the container
        // hidden.
        if (Integer.parseInt(((TextView) ((ActivityViews) task.payload).secondsView).getText().toString()) > 0) {
            ((TextView) ((ActivityViews) task.payload).secondsView).setText(String.valueOf(Integer.parseInt(((TextView) ((ActivityViews) task.payload).secondsView).getText().toString()) - 1));
            return;
        }
        if (Integer.parseInt(((TextView) ((ActivityViews) task.payload).minutesView).getText().toString()) > 0) {
            ((TextView) ((ActivityViews) task.payload).minutesView).setText(String.valueOf(Integer.parseInt(((TextView) ((ActivityViews) task.payload).minutesView).getText().toString()) - 1));
            ((TextView) ((ActivityViews) task.payload).secondsView).setText("60");
        } else if (Integer.parseInt(((TextView) ((ActivityViews) task.payload).hoursView).getText().toString()) > 0) {
            ((TextView) ((ActivityViews) task.payload).hoursView).setText(String.valueOf(Integer.parseInt(((TextView) ((ActivityViews) task.payload).hoursView).getText().toString()) - 1));
            ((TextView) ((ActivityViews) task.payload).minutesView).setText("60");
        } else {
            ((Timer) task.holder).cancel();
            ((LinearLayout) ((ActivityViews) task.payload).container).setVisibility(View.GONE);
        }
    }

    /**
     * Kind 0 with a non-null scheduler; canStartMetadata is not stored.
     */
    public DispatchTask(UploadScheduler scheduler, boolean canStartMetadata) {
        super();
        this.kind = 0;
        Objects.requireNonNull(scheduler);
        this.target = scheduler;
    }

    @Override
    public void run() {
        // Kinds 0 to 15 map to runOption1 to runOption16, and kinds 16 to 28 map to runOption18 to
        // runOption30. Every other value, negatives included, goes to runOption31.
        switch (this.kind) {
            case 0: runOption1(); return;
            case 1: runOption2(); return;
            case 2: runOption3(); return;
            case 3: runOption4(); return;
            case 4: runOption5(); return;
            case 5: runOption6(); return;
            case 6: runOption7(); return;
            case 7: runOption8(); return;
            case 8: runOption9(); return;
            case 9: runOption10(); return;
            case 10: runOption11(); return;
            case 11: runOption12(); return;
            case 12: runOption13(); return;
            case 13: runOption14(); return;
            case 14: runOption15(); return;
            case 15: runOption16(); return;
            case 16: runOption18(); return;
            case 17: runOption19(); return;
            case 18: runOption20(); return;
            case 19: runOption21(); return;
            case 20: runOption22(); return;
            case 21: runOption23(); return;
            case 22: runOption24(); return;
            case 23: runOption25(); return;
            case 24: runOption26(); return;
            case 25: runOption27(); return;
            case 26: runOption28(); return;
            case 27: runOption29(); return;
            case 28: runOption30(); return;
            default: runOption31(); return;
        }
    }

    /**
     * Kind 1; a null connection is rejected here rather than when run.
     */
    public DispatchTask(MeasurementServiceConnection connectionInfo) {
        super();
        this.kind = 1;
        Objects.requireNonNull(connectionInfo);
        this.target = connectionInfo;
    }

    /**
     * Kind 4; only the controller is kept, and init is not stored.
     */
    public DispatchTask(UploadController controller, ControllerInit init) {
        super();
        this.kind = 4;
        Objects.requireNonNull(controller);
        this.target = controller;
    }

    private void runOption1() { ((UploadScheduler) this.target).controller.runUpload(); }
    /**
     * Same countdown with a days field: an exhausted hour count borrows a day and sets hours to
     * "24". Any exception, including unparsable text, ends the tick silently.
     */
    private void runOption18() {
        DelayedTask task = (DelayedTask) this.target;
        try {
            if (Integer.parseInt(((TextView) ((CategoryViews) task.payload).secondsView).getText().toString()) > 0) {
                ((TextView) ((CategoryViews) task.payload).secondsView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.payload).secondsView).getText().toString()) - 1));
                return;
            }
            if (Integer.parseInt(((TextView) ((CategoryViews) task.payload).minutesView).getText().toString()) > 0) {
                ((TextView) ((CategoryViews) task.payload).minutesView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.payload).minutesView).getText().toString()) - 1));
                ((TextView) ((CategoryViews) task.payload).secondsView).setText("60");
            } else if (Integer.parseInt(((TextView) ((CategoryViews) task.payload).hoursView).getText().toString()) > 0) {
                ((TextView) ((CategoryViews) task.payload).hoursView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.payload).hoursView).getText().toString()) - 1));
                ((TextView) ((CategoryViews) task.payload).minutesView).setText("60");
            } else if (Integer.parseInt(((TextView) ((CategoryViews) task.payload).daysView).getText().toString()) > 0) {
                ((TextView) ((CategoryViews) task.payload).daysView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.payload).daysView).getText().toString()) - 1));
                ((TextView) ((CategoryViews) task.payload).hoursView).setText("24");
            } else {
                ((Timer) task.holder).cancel();
                ((LinearLayout) ((CategoryViews) task.payload).container).setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }
    private void runOption19() {
        ((SwipeRefreshLayout) ((LayoutCallback) this.target).refreshLayout).setRefreshing(false);
    }
    private void runOption20() {
        SpaleshScreen activity = (SpaleshScreen) this.target;
        activity.checkPopUpUpdate();
        // Message 0 is removed after the update check, so a queued message 0 does not trigger a
        // second run.
        activity.handler.removeMessages(0);
    }
    private void runOption21() {
        ((SwipeRefreshLayout) ((DataStoreHolder) this.target).refreshLayout).setRefreshing(false);
    }
    private void runOption22() {
        ((SwipeRefreshLayout) ((DataStoreHolder) this.target).refreshLayout).setRefreshing(false);
    }
    private void runOption23() {
        DispatchTimerTask task = (DispatchTimerTask) this.target;
        // Countdown over the target's views. When every field is 0, the owner's refreshTimer is
        // cancelled rather than a timer held by the task.
        if (Integer.parseInt(((TextView) ((CategoryViews) task.target).secondsView).getText().toString()) > 0) {
            ((TextView) ((CategoryViews) task.target).secondsView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.target).secondsView).getText().toString()) - 1));
            return;
        }
        if (Integer.parseInt(((TextView) ((CategoryViews) task.target).minutesView).getText().toString()) > 0) {
            ((TextView) ((CategoryViews) task.target).minutesView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.target).minutesView).getText().toString()) - 1));
            ((TextView) ((CategoryViews) task.target).secondsView).setText("60");
        } else if (Integer.parseInt(((TextView) ((CategoryViews) task.target).hoursView).getText().toString()) > 0) {
            ((TextView) ((CategoryViews) task.target).hoursView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.target).hoursView).getText().toString()) - 1));
            ((TextView) ((CategoryViews) task.target).minutesView).setText("60");
        } else if (Integer.parseInt(((TextView) ((CategoryViews) task.target).daysView).getText().toString()) > 0) {
            ((TextView) ((CategoryViews) task.target).daysView).setText(String.valueOf(Integer.parseInt(((TextView) ((CategoryViews) task.target).daysView).getText().toString()) - 1));
            ((TextView) ((CategoryViews) task.target).hoursView).setText("24");
        } else {
            ((FragmentHomeMain) ((CategoryViews) task.target).owner).refreshTimer.cancel();
            ((LinearLayout) ((CategoryViews) task.target).container).setVisibility(View.GONE);
        }
    }
    private void runOption24() {
        // Only these two exceptions with exactly these messages are swallowed; any other exception
        // is rethrown.
        try {
            ComponentActivity.access$001((ComponentActivity) this.target);
        } catch (IllegalStateException e) {
            if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                throw e;
            }
            return;
        } catch (NullPointerException e) {
            if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                throw e;
            }
            return;
        }
    }
    private void runOption25() {
        AndroidComposeView view = (AndroidComposeView) this.target;
        // Removing this callback first keeps a pending copy from resending the same event twice.
        view.removeCallbacks(this);
        MotionEvent e = view.x0;
        if (e != null) {
            boolean isMouseEvent = e.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE;
            int actionMasked = e.getActionMasked();
            // Only pointer index 0 decides the tool type. An event that ended the gesture (UP, or
            // HOVER_EXIT for a mouse) is not resent.
            boolean shouldResend = isMouseEvent
                    ? actionMasked != MotionEvent.ACTION_HOVER_EXIT && actionMasked != MotionEvent.ACTION_UP
                    : actionMasked != MotionEvent.ACTION_UP;
            if (shouldResend) {
                // Hover events are resent as HOVER_MOVE and all others as MOVE.
                int eventType = actionMasked != MotionEvent.ACTION_HOVER_MOVE && actionMasked != MotionEvent.ACTION_HOVER_ENTER
                        ? MotionEvent.ACTION_MOVE
                        : MotionEvent.ACTION_HOVER_MOVE;
                AndroidComposeView host = (AndroidComposeView) this.target;
                host.B(e, eventType, host.y0, false);
            }
        }
    }
    private void runOption26() {
        ((androidx.media.a_2) this.target).d.l.remove(((Messenger) ((androidx.media.a_2) this.target).b.l).getBinder());
    }
    private void runOption27() {
        ViewPager v = (ViewPager) this.target;
        // Scroll state is set to idle before populate(), so population runs with the pager no
        // longer scrolling.
        v.setScrollState(ViewPager.SCROLL_STATE_IDLE);
        v.populate();
    }
    private void runOption28() {
        DrawerPeekTask task = (DrawerPeekTask) this.target;
        int peekedEdgeSize = task.dragHelper.edgeSize;
        int gravity = task.gravity;
        // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT.
        boolean isLeftEdge = gravity == 3;
        DrawerLayout drawerLayout = task.drawer;
        View visibleDrawer;
        int edgeSize;
        if (isLeftEdge) {
            visibleDrawer = drawerLayout.f(3);
            // The left drawer slides so that only the edge size stays visible. Width 300 and edge
            // 20 give a target left of -280; with no drawer the target is just the edge size.
            edgeSize = (visibleDrawer != null ? -visibleDrawer.getWidth() : 0) + peekedEdgeSize;
        } else {
            visibleDrawer = drawerLayout.f(5);
            // With a parent width of 1080 and an edge of 20, the right drawer's target left is
            // 1060.
            edgeSize = drawerLayout.getWidth() - peekedEdgeSize;
        }
        // Peeking happens only when the drawer is hidden further than the peek position on its
        // side.
        if (visibleDrawer != null && ((isLeftEdge && visibleDrawer.getLeft() < edgeSize) || (!isLeftEdge && visibleDrawer.getLeft() > edgeSize)) && drawerLayout.j(visibleDrawer) == 0) {
            DrawerParams lp = (DrawerParams) visibleDrawer.getLayoutParams();
            task.dragHelper.smoothSlideViewTo(visibleDrawer, edgeSize, visibleDrawer.getTop());
            lp.peeking = true;
            drawerLayout.invalidate();
            View openDrawer = drawerLayout.f(gravity != 3 ? 3 : 5);
            if (openDrawer != null) {
                drawerLayout.d(openDrawer, true);
            }
            // Children get a single ACTION_CANCEL per peek. B is set afterwards, so later passes
            // skip the dispatch.
            if (!drawerLayout.B) {
                long now = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                int childCount = drawerLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
                }
                cancelEvent.recycle();
                drawerLayout.B = true;
            }
        }
    }
    private void runOption29() {
        PendingAction action = (PendingAction) this.target;
        AAH_FabulousFragment fragment = (AAH_FabulousFragment) action.subject;
        fragment.K.C((int) (fragment.I.density * fragment.O));
        AAH_FabulousFragment shown = (AAH_FabulousFragment) action.subject;
        ViewPagerBottomSheetBehavior.B(shown.J).D(4);
        if (shown.G) {
            shown.J.requestLayout();
        }
        shown.Q.setVisibility(View.VISIBLE);
        shown.Q.setTranslationX(0.0F);
        DisplayMetrics dm = shown.I;
        float density = dm.density;
        float offset = -((shown.O / 2 - (dm.heightPixels - shown.B - shown.A) / density) * density) - shown.F;
        FloatingActionButton button = shown.Q;
        button.setTranslationY(button.getTranslationY() + offset);
        shown.Q.animate().setListener(null);
        shown.Q.animate().scaleXBy(shown.E).scaleYBy(shown.E).setDuration(shown.P).setListener(new AnimatorCallback(5, this));
    }
    private void runOption30() {
        com.bumptech.glide.m_2 manager = (com.bumptech.glide.m_2) this.target;
        manager.m.a(manager);
    }
    private void runOption31() {
        ((CardSliderLayoutManager) this.target).X0();
    }
}
