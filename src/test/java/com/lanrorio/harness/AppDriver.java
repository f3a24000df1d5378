/*
 * Plays the user and the activity manager for Robolectric tests. The constructor starts a server
 * on a free port and publishes its URL and a default location as system properties, so it must run
 * before anything is launched. The stack list mirrors the back stack. open pushes entries for
 * started intents, and settle repeatedly drains the main looper, opens started activities, removes
 * finished ones and returns their results. Lookups go through top (the dialog or activity window
 * on top) and find. Each action (click, type, item, hold, back, press, enter, push, marker, link)
 * ends in idle, which advances the clock and calls settle. close destroys the stack and stops the
 * server.
 */
package com.lanrorio.harness;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrorio.server.LanrorioServer;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the user and Android's activity manager for the start harness and the tests: follows started
 * activities and their results, finds views by id name or text, clicks, types, and prints what shows.
 */
public class AppDriver {
    /** The server stand-in this driver started on a free loopback port; the app's HTTP client is pointed at it. */
    public final LanrorioServer server;

    /**
     * One back-stack record. caller is the entry that was on top when this one was started.
     * requestCode is -1 unless it was started for a result. A result goes back only when
     * requestCode is 0 or more and caller is still on the stack.
     */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry caller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Entry caller, Intent intent, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * Index 0 is the bottom of the back stack; the last entry is the current activity.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Collects notes from open, destroy and push until takeLog drains it.
     */
    private final StringBuilder log = new StringBuilder();

    public AppDriver() {
        try {
            server = LanrorioServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("lanrorio.server", server.baseUrl());
        // Only set when absent, so a test can choose its own location before creating the driver.
        if (System.getProperty("lanrorio.location") == null) {
            System.setProperty("lanrorio.location", "36.6512,117.1201,山东省济南市历下区泉城路");
        }
        // a media player knows any source's media, as a phone's decoder would find it: a minute, ready at once,
        // and its first frame is drawn as it starts to play
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
            info.scheduleInfoAtOffset(1, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        // the user allows what the app asks for
        try {
            // Grants every permission the manifest requests, read through the package manager with
            // GET_PERMISSIONS.
            shadowOf(app()).grantPermissions(app().getPackageManager().getPackageInfo(app().getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Destroys from the top down, as the entries were stacked, before the server stops.
     */
    public void close() {
        while (!stack.isEmpty()) {
            destroy(stack.remove(stack.size() - 1));
        }
        server.stop();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opens with no caller and request code -1. settle then follows whatever the activity starts
     * at once, so the returned current activity may not be of class cls.
     */
    public Activity launch(Class<? extends Activity> cls) {
        open(new Intent(app(), cls), null, -1);
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** What happened since the last call: activities started outside the app, failures. */
    public String takeLog() {
        String s = log.toString();
        log.setLength(0);
        return s;
    }

    /**
     * Implicit intents (no component) are only logged as leaving the app, and unknown classes are
     * logged. Components that are not activities are dropped without a note.
     */
    private void open(Intent intent, Entry caller, int requestCode) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        Class<?> cls = null;
        try {
            cls = name == null ? null : Class.forName(name);
        } catch (ClassNotFoundException e) {
            log.append("no such activity: ").append(name).append('\n');
        }
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            if (name == null) {
                log.append("outside the app: ").append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
            }
            return;
        }
        // singleTask and singleInstance imply both singleTop and clearTop. SINGLE_TOP and
        // CLEAR_TOP flags add them for a standard launch mode.
        int mode = launchMode(cls);
        boolean singleTask = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = singleTask || mode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        int found = -1;
        // Searches from the top for a live instance of the class; a finishing one does not count.
        for (int i = stack.size() - 1; i >= 0 && found < 0; i--) {
            Activity a = stack.get(i).controller.get();
            found = a.getClass() == cls && !a.isFinishing() ? i : -1;
        }
        // CLEAR_TASK empties the whole stack, after which a fresh instance is created below. An
        // emptied caller gets no result later, because settle checks stack.contains.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.remove(stack.size() - 1));
            }
        } else if (found >= 0 && (clearTop || singleTop && found == stack.size() - 1)) {
            // as Android does: those above are finished; a standard activity cleared to is made anew, else it
            // comes to the front with the intent
            boolean resumed = found == stack.size() - 1;
            while (stack.size() > found + 1) {
                destroy(stack.remove(stack.size() - 1));
            }
            if (singleTop) {
                Entry e = stack.get(found);
                if (resumed) {
                    e.controller.pause();
                }
                e.controller.newIntent(intent);
                e.controller.resume();
                return;
            }
            destroy(stack.remove(found));
        }
        // The old top is paused before the new activity's setup runs it through create to resume.
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause();
        }
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
        stack.add(new Entry(controller, caller, intent, requestCode));
        controller.setup();
    }

    /**
     * Close failures are logged, not thrown, so a teardown loop keeps going over the remaining
     * entries.
     */
    private void destroy(Entry e) {
        try {
            // from the state it is in (one paused under another is not paused again), as a phone does
            e.controller.close();
        } catch (RuntimeException ex) {
            log.append("while closing ").append(e.controller.get().getClass().getSimpleName()).append(": ").append(ex).append('\n');
        }
    }

    /** Runs the main looper and background work for about ms milliseconds, following activities. */
    public void idle(long ms) {
        // Each pass advances the app clock 50 ms and, for ms > 0, sleeps 20 ms of real time so
        // background threads such as HTTP calls can progress. idle(0) still runs one pass. The app
        // clock can outrun wall time: idle(1000) runs up to about 50 passes, that is up to about
        // 2500 ms of app time.
        long end = System.currentTimeMillis() + ms;
        do {
            if (!step(50, ms > 0)) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Advances the app's clock by appMs and follows activities; with pause, gives background work 20 ms. */
    private boolean step(long appMs, boolean pause) {
        // idleFor runs tasks due within appMs and moves the looper's clock forward by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(appMs));
        settle();
        if (pause) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep returns false, which ends idle early.
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the app until cond holds (checked with the server's tables held; a throw or a failed assertion counts as
     * not yet), as a user waits for an answer: 10 s at most, then the caller's own assertion tells.
     */
    public void until(java.util.function.BooleanSupplier cond) {
        // The check runs before each 50 ms idle, and the server's monitor is held during it. When
        // time runs out the method returns quietly rather than failing.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; idle(50)) {
            synchronized (server) {
                try {
                    if (cond.getAsBoolean()) {
                        return;
                    }
                } catch (RuntimeException | AssertionError e) {
                    // not yet
                }
            }
        }
    }

    /** Follows activity starts and finishes until nothing changes. */
    public void settle() {
        // Each pass handles at most one event (new surfaces, one started activity or one finished
        // activity) and then starts again. Every later step therefore sees the stack as that event
        // left it. The loop ends after a pass where nothing changed.
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            if (surfaces(top())) {
                changed = true;
                continue;
            }
            Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // Both queues are read on every pass, so a result request is consumed even when it
            // does not match.
            ShadowActivity.IntentForResult forResult = top == null ? null : shadowOf(top.controller.get()).getNextStartedActivityForResult();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                // The request code only applies when the same intent object was started for a
                // result by the top activity. Otherwise the new entry gets -1 and will return no
                // result.
                int code = forResult != null && forResult.intent == next ? forResult.requestCode : -1;
                open(next, top, code);
                changed = true;
                continue;
            }
            // Scans from the top so that a finished top activity is handled first; the break
            // leaves further removals to the next pass.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                if (e.controller.get().isFinishing() || e.controller.get().isDestroyed()) {
                    stack.remove(i);
                    destroy(e);
                    Activity result = e.controller.get();
                    if (e.requestCode >= 0 && e.caller != null && stack.contains(e.caller)) {
                        shadowOf(e.caller.controller.get()).receiveResult(e.intent,
                                shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
                    }
                    // i equal to the new size means the removed entry was the top, so the entry
                    // below is resumed. Removals lower down leave the top as it is.
                    if (i == stack.size() && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).controller.resume();
                    }
                    changed = true;
                    break;
                }
            }
        }
    }

    /** The views shown on top: a dialog or popup if one is up, else the current activity's window. */
    public View top() {
        // Activity windows found this way are excluded, so only dialogs and popups can win over
        // the current activity's decor.
        List<View> decors = new ArrayList<>();
        for (Entry e : stack) {
            decors.add(e.controller.get().getWindow().getDecorView());
        }
        List<View> roots = roots();
        // mViews holds windows in the order they were added, so scanning from the end prefers the
        // newest shown window.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i);
            // activity windows have a DecorContext; one not in the stack is a closed activity's leftover
            boolean activityWindow = decors.contains(v) || v.getContext().getClass().getSimpleName().equals("DecorContext");
            if (v.isShown() && !activityWindow && owner(v.getContext()) == current()) {
                return v;
            }
        }
        return current() == null ? null : current().getWindow().getDecorView();
    }

    /** The activity a window's context belongs to (a dialog or popup of an activity lower down is not on top). */
    private Activity owner(android.content.Context c) {
        // Unwraps ContextWrapper layers until an Activity appears. A window with no activity
        // behind it counts as the current activity's.
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : current();
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
            f.setAccessible(true);
            // The copy keeps the scan stable if windows are added or removed meanwhile.
            return new ArrayList<>((List<View>) f.get(WindowManagerGlobal.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int id(String name) {
        // Returns 0 when the app has no id of that name, and find then skips every lookup by id.
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    /**
     * Finds a view by id name, or by its text when the target is quoted: the one the user sees (in the top window,
     * on a pager's current page) before one on another page or hidden.
     */
    public View find(String target) {
        View root = top();
        // The length check keeps a lone quote character as an id name. Quoted text is first
        // searched among shown views only, then among all visible ones, ignoring pager pages.
        if (target.startsWith("\"") && target.endsWith("\"") && target.length() > 1) {
            String text = target.substring(1, target.length() - 1);
            View v = lookFor(root, 0, text, true);
            return v != null ? v : lookFor(root, 0, text, false);
        }
        int id = id(target);
        View v = id == 0 ? null : lookFor(root, id, null, true);
        // When a dialog is on top, the activity's own window is searched next. The two later
        // findViewById calls ignore visibility and pager pages as a last resort.
        if (v == null && current() != null && id != 0 && root != current().getWindow().getDecorView()) {
            v = lookFor(current().getWindow().getDecorView(), id, null, true);
        }
        if (v == null && id != 0) {
            v = root.findViewById(id);
        }
        if (v == null && current() != null && id != 0) {
            v = current().findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + target);
        }
        return v;
    }

    /** The first visible view with this id (or, id 0, this text); shown only: a pager's other pages are passed over. */
    private static View lookFor(View v, int id, String text, boolean shown) {
        // A GONE or INVISIBLE view prunes its whole subtree. The walk is depth-first in child
        // order, so an outer match wins over an inner one.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Text must equal the view's whole text exactly; a partial match does not count.
        if (id != 0 ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                View found = shown && v instanceof ViewPager && !onPage((ViewPager) v, c) ? null : lookFor(c, id, text, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a pager's child is its current page (or a decor view such as a tab strip). */
    private static boolean onPage(ViewPager pager, View child) {
        ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            // The position field is private, so it is read by reflection; decor children such as
            // tab strips always count as on the page.
            return lp.isDecor || position.getInt(lp) == pager.getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void click(String target) {
        View v = find(target);
        if (v == null) {
            throw new IllegalArgumentException("no view " + target);
        }
        // A view with neither a listener nor clickability first gets a real touch, for views that
        // handle touches themselves. Only if the touch is not taken does the click climb to the
        // nearest clickable ancestor.
        if (!v.hasOnClickListeners() && !v.isClickable() && touch(v)) {
            idle(0);
            return;
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(0);
    }

    /** A finger down and up in the middle of a view that handles touches itself (a rating bar); false if it does not. */
    private static boolean touch(View v) {
        // A width of 0 means the view was never laid out, so no touch is tried.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        if (v.getWidth() == 0 || !v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))) {
            return false;
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        return true;
    }

    public void type(String target, String text) {
        ((EditText) find(target)).setText(text);
        idle(0);
    }

    /** Taps row n of a list, or the child view childId inside that row. */
    public void item(String list, int n, String childId) {
        View row = row(list, n);
        // A list row without a child target goes through performItemClick, so the list's
        // item-click listener gets the adapter's item id for n.
        if (childId == null && row.getParent() instanceof AbsListView) {
            AbsListView lv = (AbsListView) row.getParent();
            lv.performItemClick(row, n, lv.getAdapter().getItemId(n));
        } else {
            (childId == null ? row : row.findViewById(id(childId))).performClick();
        }
        idle(0);
    }

    /** Long-presses row n of a list, or the view childId in that row: the view there that carries the long-click listener. */
    public void hold(String list, int n, String childId) {
        View row = row(list, n);
        // The list-level long-click listener is used only when the list has one; otherwise the
        // press goes to a view inside the row.
        if (childId == null && row.getParent() instanceof AbsListView && ((AbsListView) row.getParent()).getOnItemLongClickListener() != null) {
            AbsListView lv = (AbsListView) row.getParent();
            lv.getOnItemLongClickListener().onItemLongClick(lv, row, n, lv.getAdapter().getItemId(n));
        } else {
            View v = childId == null ? longClickable(row) : row.findViewById(id(childId));
            // Climbs from the child toward the row until a long-clickable view is found, but never
            // past the row itself.
            while (v != row && !v.isLongClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            v.performLongClick();
        }
        idle(0);
    }

    /** The row, or else the first view in it, that takes long presses; the row if none does. */
    private static View longClickable(View row) {
        // Depth-first: a long-clickable row returns at once, otherwise it returns the first
        // long-clickable descendant in child order.
        if (!row.isLongClickable() && row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View c = longClickable(((ViewGroup) row).getChildAt(i));
                if (c.isLongClickable()) {
                    return c;
                }
            }
        }
        return row;
    }

    /** Row n of a list, once the list has it (its rows may come with the server's answer). */
    private View row(String list, int n) {
        // Waits up to 10 s for rows that arrive with a server answer. A still-missing row then
        // throws from the second rowNow with a clear message.
        until(() -> rowNow(list, n) != null);
        return rowNow(list, n);
    }

    private View rowNow(String list, int n) {
        View v = find(list);
        // A wrapper view is replaced by the first list inside it, so ids of wrapper views can be
        // passed.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView) && !(v instanceof AbsListView)) {
            View inner = firstList((ViewGroup) v);
            v = inner == null ? v : inner;
        }
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            // Scrolling alone does not bind the row: the measure and layout at the current size
            // create the holder for position n.
            rv.scrollToPosition(n);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) {
                throw new IllegalArgumentException("no row " + n + " in " + list);
            }
            return h.itemView;
        }
        if (v instanceof AbsListView) {
            AbsListView lv = (AbsListView) v;
            // A ListView keeps only visible rows as children. With the first visible position at
            // 3, row 5 is child 2; a row off screen throws.
            View row = lv.getChildAt(n - lv.getFirstVisiblePosition());
            if (row == null) {
                throw new IllegalArgumentException("no row " + n + " in " + list);
            }
            return row;
        }
        throw new IllegalArgumentException(list + " is no list");
    }

    /** The first list inside a view group (EasyRecyclerView keeps its list inside). */
    public static View firstList(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            // Searches depth-first and returns the first RecyclerView or AbsListView in child
            // order.
            View list = c instanceof RecyclerView || c instanceof AbsListView ? c : c instanceof ViewGroup ? firstList((ViewGroup) c) : null;
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The back key, as the system sends it: to a dialog or popup on top, else to the current activity. */
    public void back() {
        View top = top();
        // Only the activity's own window takes the direct onKeyDown/onKeyUp route; a dialog or
        // popup gets both events through its root view.
        if (current() != null && top == current().getWindow().getDecorView()) {
            Activity a = current();
            // as KeyEvent.dispatch does: the up is tracked where the down started tracking (Activity's default)
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            a.onKeyDown(KeyEvent.KEYCODE_BACK, down);
            boolean tracking = (down.getFlags() & 0x40000000) != 0;
            a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0,
                    tracking ? KeyEvent.FLAG_TRACKING : 0));
        } else if (top != null) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        idle(0);
    }

    /** Presses a view, holds it for ms milliseconds of the app's clock and lets go (a hold-to-talk button). */
    public void press(String target, long ms) {
        View v = find(target);
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // ms of the app's clock, as the app measures the hold
        for (long left = ms; left > 0 && step(Math.min(50, left), true); ) {
            left = ms - (android.os.SystemClock.uptimeMillis() - t);
        }
        long up = android.os.SystemClock.uptimeMillis();
        // The up event keeps the down's time t as its downTime, so the pair reads as one gesture.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, up, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    /**
     * The keyboard's action key on an edit field, sent through the field's input connection as a phone's keyboard
     * sends it: the field's action (search, send, done...), or the Enter key on a field of several lines.
     */
    public void enter(String target) {
        TextView v = (TextView) find(target);
        // An unfocused window gets focus first, or the field could not take input focus.
        if (!v.hasWindowFocus()) {
            v.getViewRootImpl().windowFocusChanged(true); // the window typed in has the input focus, as on a phone
            idle(0);
        }
        v.requestFocus();
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info with the field's imeOptions.
        InputConnection ic = v.onCreateInputConnection(info);
        // With IME_FLAG_NO_ENTER_ACTION, an Enter key pair is sent as a soft keyboard would.
        // Otherwise the action bits of imeOptions go to performEditorAction.
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            long t = android.os.SystemClock.uptimeMillis();
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                ic.sendKeyEvent(new KeyEvent(t, t, action, KeyEvent.KEYCODE_ENTER, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
            }
        } else {
            ic.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
        idle(0);
    }

    public String toast() {
        // The latest toast shown so far, or null if none was shown; an older toast stays until a
        // new one replaces it.
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** What the user sees: the screen's name, then each visible view with an id or text. */
    public String show() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("screen ").append(a == null ? "-" : a.getClass().getName());
        View top = top();
        // "+ window" marks that a dialog or popup, not the activity, is on top.
        if (a != null && top != a.getWindow().getDecorView()) {
            sb.append(" + window");
        }
        sb.append('\n');
        if (top != null) {
            describe(top, sb, "  ");
        }
        if (toast() != null) {
            sb.append("toast ").append(toast()).append('\n');
        }
        return sb.toString();
    }

    private void describe(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Entry names are printed only for ids in the app's own resource package (top byte 0x7f).
        String name = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? app().getResources().getResourceEntryName(v.getId()) : null;
        String text = null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            text = t.getText().length() > 0 ? "\"" + t.getText() + "\""
                    : t.getHint() != null ? "hint \"" + t.getHint() + "\"" : null;
        }
        // Unnamed, textless views are not printed and add no indentation, so their children line
        // up under the nearest printed view.
        boolean shown = name != null || text != null;
        if (shown) {
            sb.append(indent).append(name == null ? "-" : name).append(' ').append(v.getClass().getSimpleName());
            if (text != null) {
                sb.append(' ').append(text);
            }
            if (v instanceof Checkable) {
                sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            }
            sb.append('\n');
        }
        if (v instanceof WebView) {
            sb.append(indent).append("  address ").append(((WebView) v).getUrl()).append('\n');
        }
        if (v instanceof MapView) {
            List<Marker> markers = ((MapView) v).getMap().getMarkers();
            for (int i = 0; i < markers.size(); i++) {
                sb.append(indent).append("  marker ").append(i).append(" \"").append(markerTitle(markers.get(i))).append("\"\n");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), sb, shown ? indent + "  " : indent);
            }
        }
    }

    /** Delivers a push as JPush does: the broadcast the app's receiver gets. */
    public void push(String message, String extrasJson) {
        // A false return means nothing was delivered; the log records whether push was stopped or
        // no registration id existed.
        if (!cn.jpush.android.api.JPushInterface.deliverPush(app(), message, extrasJson, false)) {
            log.append("push dropped: ").append(cn.jpush.android.api.JPushInterface.isPushStopped(app())
                    ? "push is stopped" : "no registration id").append('\n');
        }
        idle(0);
    }

    /** The launch mode the manifest gives an activity. */
    private int launchMode(Class<?> cls) {
        try {
            // An activity missing from the manifest is treated as the standard launch mode.
            return app().getPackageManager().getActivityInfo(new ComponentName(app(), cls.getName()), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** Taps marker n of the map on the screen as a finger would: the map's marker-click listener gets it. */
    public void marker(int n) {
        // Looks for the map only in the top window and only among shown views.
        MapView map = shown(top(), MapView.class);
        if (map == null) {
            throw new IllegalArgumentException("no map");
        }
        List<Marker> markers = map.getMap().getMarkers();
        if (n < 0 || n >= markers.size()) {
            throw new IllegalArgumentException("no marker " + n);
        }
        map.getMap().clickMarker(markers.get(n));
        idle(0);
    }

    /** What a marker shows: the texts of the view its icon was made from. */
    private static String markerTitle(Marker m) {
        // The title is made from the visible texts of the icon's source view, joined by spaces and
        // trimmed. It is empty when the marker has no icon.
        BitmapDescriptor icon = m.getOptions().getIcon();
        StringBuilder sb = new StringBuilder();
        texts(icon == null ? null : icon.getView(), sb);
        return sb.toString().trim();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /**
     * Follows a link from the page on the screen as a user's tap would: the page's WebViewClient decides first;
     * unless it takes the link or loads a page itself, the web view loads it. True if the page's client took it.
     */
    public boolean link(String url) {
        WebView w = shown(top(), WebView.class);
        if (w == null) {
            throw new IllegalArgumentException("no web page");
        }
        WebViewClient client = shadowOf(w).getWebViewClient();
        String before = shadowOf(w).getLastLoadedUrl();
        // The request is presented as a main-frame GET made by a user gesture, with no redirect
        // and no headers.
        boolean taken = client != null && client.shouldOverrideUrlLoading(w, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public java.util.Map<String, String> getRequestHeaders() {
                return new java.util.HashMap<>();
            }
        });
        // Objects.equals also covers a page that had loaded nothing before. The view loads the URL
        // only when the client neither took the link nor loaded a page itself.
        if (!taken && java.util.Objects.equals(before, shadowOf(w).getLastLoadedUrl())) {
            w.loadUrl(url);
        }
        idle(0);
        return taken;
    }

    /**
     * As a phone's drawing does: each shown TextureView with a size and a listener gets its SurfaceTexture, and the
     * listener hears of it. True if one did.
     */
    private static boolean surfaces(View v) {
        boolean given = false;
        if (v == null || !v.isShown()) {
            return false;
        }
        // Views that are already available are skipped, so after the surface is set once later
        // passes return false and settle can stop.
        if (v instanceof TextureView && v.getWidth() > 0 && v.getHeight() > 0
                && ((TextureView) v).getSurfaceTextureListener() != null && !((TextureView) v).isAvailable()) {
            SurfaceTexture texture = new SurfaceTexture(false);
            try {
                Field f = TextureView.class.getDeclaredField("mSurface");
                f.setAccessible(true);
                // mSurface is private, so it is set by reflection; after this isAvailable is true
                // for the view.
                f.set(v, texture);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ((TextureView) v).getSurfaceTextureListener().onSurfaceTextureAvailable(texture, v.getWidth(), v.getHeight());
            given = true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            given |= surfaces(((ViewGroup) v).getChildAt(i));
        }
        return given;
    }

    /** The first shown view of a class in a tree. */
    private static <T extends View> T shown(View v, Class<T> cls) {
        // isShown requires the view and all its ancestors to be visible and attached to a window.
        if (v == null || !v.isShown()) {
            return null;
        }
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = shown(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void shot(String file) throws Exception {
        View v = top();
        // The bitmap is at least 1×1, because createBitmap rejects a zero width or height.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
