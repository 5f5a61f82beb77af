// The device console: plays the device's part for the app, which runs under Robolectric here. It
// starts activities by intent as the activity manager would (the launcher by default), keeps the
// back stack, prints what a user would see (each shown view's id, kind and text, list rows, open
// dialogs, toasts, notifications) and takes a user's input from stdin or -Dconsole.script=<file>:
// taps, typing, list rows, spinner items, menu items, back, time passing, push messages. It also plays
// the system's windows: the permission dialog (allow, deny) and the file picker (file). No app
// logic lives here. It is a JUnit class (not picked up by surefire) started by stubs/console.sh:
//   java -Drobolectric.usePreinstrumentedJars=false -cp <test class path> org.junit.runner.JUnitCore host.console.Console
package host.console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.galbetor.Pracdemia.Webservices.Base_url_Career;
import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.notification_receiver.FirebaseDataReceiver;
import com.galbetor.Pracdemia.notification_receiver.MyFirebaseInstanceIDService;
import com.galbetor.Pracdemia.notification_receiver.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class Console {
    static final String PKG = "com.galbetor.Pracdemia";
    static final String HELP = "commands: start [Activity] [k=v | k:list=a,b ...], show, tap <id> [n], type <id> <text>,"
            + " row <listId> <n>, scroll <listId> <n>, pick <spinnerId> <n>, check <id> [n], done <id>, drawer, menu <itemId>, dialog positive|negative|neutral,"
            + " allow, deny, file [path], back, wait <seconds>, push <title> | <body> | <type> | <click_action number>, token, receive k=v ..., help, quit (n counts from 0)";

    /** One activity on the back stack. */
    static class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        int requestCode;
        boolean noHistory, resumed;
    }

    /** A command the console can't carry out (not an app failure). */
    static class Usage extends RuntimeException {
        Usage(String message) {
            super(message);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Entry> stack = new ArrayDeque<>();
    private final AtomicInteger pendingTasks = new AtomicInteger();
    private final Queue<Throwable> backgroundCrashes = new ConcurrentLinkedQueue<>();
    private final ShadowPausedLooper mainLooper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
    private int toastsSeen;
    private String notificationsSeen = "";
    // A system window over the app, as it asked for it: the permission dialog or the file picker; the activity under it.
    private Entry waiting;
    private Intent ask;
    private int askCode;

    @Test
    public void run() throws Exception {
        String base = System.getProperty("pracdemia.webservice", "http://127.0.0.1:8765");
        if (Boolean.getBoolean("pracdemia.webservice.start")) {
            host.webservice.WebService service = host.webservice.WebService.fromDataFile();
            service.start(Integer.getInteger("pracdemia.webservice.port", 0));
            base = service.address();
        }
        Base_url_service.BaseUrl = base + "/BSCAPPCONTENT.asmx";
        Base_url_Career.BaseUrl_Carerr = base + "/api";
        System.out.println("web service: " + base + "\n" + HELP);
        // A device has an id of its own from its first start; the app sends it when registering.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(new Random().nextLong() | Long.MIN_VALUE));
        // Its external storage is mounted (kept in target/device-storage), and it plays any audio address.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/device-storage").toAbsolutePath());
        // Every data source gets a 3000 ms clip with no preparation delay, so any address plays
        // here, reachable or not. A real MediaPlayer has to open and decode the source and reports
        // an error when it cannot.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The app's AsyncTasks run on the platform's serial executor, counted so that their
        // replies can be awaited and delivered on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            pendingTasks.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } catch (Throwable t) {
                    backgroundCrashes.add(t);
                } finally {
                    pendingTasks.decrementAndGet();
                }
            });
        });
        String script = System.getProperty("console.script");
        boolean echo = script != null || System.console() == null;
        BufferedReader in = new BufferedReader(script != null ? new FileReader(script) : new InputStreamReader(System.in));
        step("start");
        while (true) {
            System.out.print("> ");
            System.out.flush();
            String line = in.readLine();
            if (line == null || line.trim().equals("quit")) {
                System.out.println(line == null ? "(end of input)" : "quit");
                break;
            }
            if (echo) {
                System.out.println(line);
            }
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                step(line.trim());
            }
        }
    }

    /** Runs one command, delivers what it set going, follows screen changes and prints the screen. */
    private void step(String line) {
        try {
            command(line);
        } catch (Usage e) {
            System.out.println("?? " + e.getMessage());
        } catch (Throwable t) {
            crash(t);
        }
        settle();
        follow();
        show();
    }

    private void command(String line) throws Exception {
        String[] w = split(line);
        String rest = line.substring(w[0].length()).trim();
        if (waiting != null && w[0].matches("tap|type|check|done|drawer|row|scroll|pick|menu|dialog")) {
            throw new Usage("the system's " + (permission() ? "permission dialog (allow, deny)" : "file picker (file [path])") + " is open");
        }
        switch (w[0]) {
            case "start":
                launch(w.length > 1 && !w[1].contains("=") ? named(w[1]) : launcher(), w, -1);
                break;
            case "show":
                break;
            case "tap":
                tap(view(w, 1));
                break;
            case "type": {
                String[] parts = rest.split("\\s+", 2);
                EditText field = as(EditText.class, view(new String[]{"type", parts[0]}, 1));
                field.requestFocus();
                field.setText(parts.length > 1 ? parts[1].replaceAll("^\"(.*)\"$", "$1") : "");
                break;
            }
            case "check":
                as(CompoundButton.class, view(w, 1)).performClick();
                break;
            case "done":
                // the keyboard's Done key on a field
                as(TextView.class, view(w, 1)).onEditorAction(EditorInfo.IME_ACTION_DONE);
                break;
            case "drawer": {
                // the toolbar's drawer button, which has no id of its own
                DrawerLayout drawer = drawer(window());
                if (drawer == null) {
                    throw new Usage("no drawer on screen");
                }
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
                break;
            }
            case "row":
                row(view(w, 1), number(w, 2));
                break;
            case "scroll":
                scroll(view(w, 1), number(w, 2));
                break;
            case "allow":
            case "deny":
                if (!permission()) {
                    throw new Usage("no permission asked");
                }
                answer(w[0].equals("allow"));
                break;
            case "file": {
                // the picker's choice: a local file, or none (cancel)
                if (ask == null || permission()) {
                    throw new Usage("no file picker open");
                }
                File file = new File(rest).getAbsoluteFile();
                if (!rest.isEmpty() && !file.isFile()) {
                    throw new Usage("no file " + file);
                }
                Entry e = waiting;
                waiting = null;
                ask = null;
                // The chosen file comes back as a file: Uri made from the local path, whereas the
                // picker on a device hands back content: Uris from its document providers.
                shadowOf(e.activity).callOnActivityResult(askCode, rest.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        rest.isEmpty() ? null : new Intent().setData(Uri.fromFile(file)));
                uncover(e, true);
                break;
            }
            case "pick":
                as(Spinner.class, view(w, 1)).setSelection(number(w, 2));
                break;
            case "menu":
                menu(id(arg(w, 1)));
                break;
            case "dialog": {
                int button = "positive".equals(arg(w, 1)) ? android.R.id.button1
                        : "negative".equals(w[1]) ? android.R.id.button2 : android.R.id.button3;
                Dialog dialog = topDialog();
                View b = dialog == null ? null : dialog.getWindow().getDecorView().findViewById(button);
                if (b == null || !b.isShown()) {
                    throw new Usage("no " + w[1] + " button on screen");
                }
                b.performClick();
                break;
            }
            case "back":
                if (permission()) {
                    answer(false);
                } else if (ask != null) {
                    command("file");
                } else if (topDialog() != null) {
                    topDialog().onBackPressed();
                } else {
                    top().activity.onBackPressed();
                }
                break;
            case "wait":
                for (double s = number(w, 1); s > 0; s -= 1) {
                    mainLooper.idleFor(Duration.ofMillis((long) (Math.min(s, 1) * 1000)));
                    settle();
                }
                break;
            case "push": {
                String[] p = (rest + " | | | ").split("\\|", -1);
                Map<String, String> data = new HashMap<>();
                String[] keys = {"title", "body", "type", "click_action"};
                for (int i = 0; i < keys.length; i++) {
                    if (!p[i].trim().isEmpty()) {
                        data.put(keys[i], p[i].trim());
                    }
                }
                ServiceController<MyFirebaseMessagingService> service =
                        Robolectric.buildService(MyFirebaseMessagingService.class).create();
                // Here onMessageReceived runs for every push, whether or not an activity is
                // showing. On a device, Firebase puts a message with a notification part in the
                // tray itself while the app is in the background, and does not call this method.
                service.get().onMessageReceived(new RemoteMessage(data, data.get("title"), data.get("body")));
                service.destroy();
                break;
            }
            case "token": {
                ServiceController<MyFirebaseInstanceIDService> service =
                        Robolectric.buildService(MyFirebaseInstanceIDService.class).create();
                service.get().onTokenRefresh();
                service.destroy();
                break;
            }
            case "receive": {
                Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(PKG);
                for (int i = 1; i < w.length; i++) {
                    if (!w[i].contains("=")) {
                        throw new Usage("receive takes key=value pairs");
                    }
                    intent.putExtra(w[i].substring(0, w[i].indexOf('=')), w[i].substring(w[i].indexOf('=') + 1));
                }
                new FirebaseDataReceiver().onReceive(app, intent);
                break;
            }
            case "help":
                System.out.println(HELP);
                break;
            default:
                throw new Usage("unknown command; " + HELP);
        }
    }

    // ---- the activity manager's part -------------------------------------------------------

    private Intent launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new Usage("no launcher activity declared");
        }
        return main.setClassName(PKG, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** An activity declared in the manifest, by full name, or by simple name or a dotted tail of it. */
    private Intent named(String name) throws Exception {
        List<String> hits = new ArrayList<>();
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(PKG, PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) {
                hits.add(a.name);
            }
        }
        if (hits.contains(PKG + "." + name)) {
            hits.retainAll(List.of(PKG + "." + name));
        }
        if (hits.size() != 1) {
            throw new Usage((hits.isEmpty() ? "no declared activity " : "which one? ") + name + " " + hits);
        }
        return new Intent().setClassName(PKG, hits.get(0));
    }

    private void launch(Intent intent, String[] extras, int requestCode) throws Exception {
        for (int i = 1; i < extras.length; i++) {
            int eq = extras[i].indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = extras[i].substring(0, eq), value = extras[i].substring(eq + 1);
            if (key.endsWith(":list")) {
                intent.putExtra(key.substring(0, key.length() - 5), new ArrayList<>(List.of(value.split(",", -1))));
            } else {
                intent.putExtra(key, value);
            }
        }
        launch(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo found = app.getPackageManager().resolveActivity(intent, 0);
            component = found == null ? null : new ComponentName(found.activityInfo.packageName, found.activityInfo.name);
        }
        if (component == null || !component.getPackageName().equals(PKG)) {
            if (intent.getAction() != null && intent.getAction().matches(PackageManager.ACTION_REQUEST_PERMISSIONS + "|" + Intent.ACTION_GET_CONTENT)
                    && requestCode >= 0 && !stack.isEmpty()) {
                waiting = stack.peek();
                ask = intent;
                askCode = requestCode;
                cover(waiting, !permission());
            } else {
                // Here the app's startActivity has already returned without error. On a device,
                // the call throws ActivityNotFoundException when nothing resolves the intent, and
                // opens the other app when something does.
                System.out.println("-- the app asked for an outside app, none here: " + intent);
            }
            return;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        // The matching activity and all above it are always destroyed and a new instance is
        // created. A device does the same for the standard launch mode, but with
        // FLAG_ACTIVITY_SINGLE_TOP or a singleTop launch mode it hands the intent to the existing
        // instance through onNewIntent.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (Entry e : stack) {
                if (e.activity.getClass() == cls) {
                    while (stack.peek() != e) {
                        destroy(stack.pop());
                    }
                    destroy(stack.pop());
                    break;
                }
            }
        }
        Entry below = stack.peek();
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        if (below != null && below.noHistory) {
            below.activity.finish();
        }
        Entry e = new Entry();
        e.controller = Robolectric.buildActivity(cls, new Intent(intent).setComponent(component));
        e.activity = e.controller.get();
        e.requestCode = requestCode;
        // Only the intent flag marks an entry as no-history here; a device also treats an activity
        // declared with android:noHistory in the manifest this way.
        e.noHistory = (intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0;
        stack.push(e);
        System.out.println("== screen: " + cls.getSimpleName());
        try {
            e.controller.setup();
            e.resumed = true;
        } catch (Throwable t) {
            stack.remove(e);
            crash(t);
            if (below != null && !below.activity.isFinishing()) {
                below.controller.resume();
                below.resumed = true;
                System.out.println("== screen: back to " + below.activity.getClass().getSimpleName());
            }
            return;
        }
        if (below != null) {
            below.controller.stop();
        }
    }

    /** Starts what the app asked to start and closes what it finished, until nothing changes. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                try {
                    launch(next.intent, next.requestCode);
                } catch (Throwable t) {
                    crash(t);
                }
                settle();
                changed = true;
            }
            for (Entry e : new ArrayList<>(stack)) {
                if (e.activity.isFinishing() || e.activity.isDestroyed()) {
                    finished(e);
                    settle();
                    changed = true;
                }
            }
        }
    }

    private boolean permission() {
        return ask != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(ask.getAction());
    }

    /** The system's window comes over the activity: a dialog pauses it, a full-screen picker also stops it. */
    private static void cover(Entry e, boolean stop) {
        if (e.resumed) {
            e.controller.pause();
            e.resumed = false;
            if (stop) {
                e.controller.stop();
            }
        }
    }

    private void uncover(Entry e, boolean stopped) {
        if (e == stack.peek() && !e.resumed) {
            (stopped ? e.controller.restart() : e.controller).resume();
            e.resumed = true;
        }
    }

    /** The user's answer in the permission dialog, for all it asked; the activity hears it as from the system. */
    private void answer(boolean allow) {
        Entry e = waiting;
        String[] perms = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[perms.length];
        // One answer covers every requested permission. The dialog on a device asks for each
        // permission group in turn, so a user there can grant some and deny others.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(perms);
        } else {
            shadowOf(app).denyPermissions(perms);
        }
        waiting = null;
        ask = null;
        shadowOf(e.activity).internalCallDispatchActivityResult("@android:requestPermissions:", askCode, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        uncover(e, false);
    }

    private void finished(Entry e) {
        boolean wasTop = stack.peek() == e;
        stack.remove(e);
        try {
            if (e.resumed) {
                e.controller.pause();
                e.resumed = false;
            }
            Entry now = stack.peek();
            if (wasTop && now != null) {
                if (e.requestCode >= 0) {
                    ShadowActivity finished = shadowOf(e.activity);
                    // Here the result reaches the activity below before restart() takes it through
                    // onRestart and onStart. On a device, onActivityResult comes after onStart,
                    // just before onResume.
                    shadowOf(now.activity).callOnActivityResult(e.requestCode, finished.getResultCode(), finished.getResultIntent());
                }
                now.controller.restart().resume();
                now.resumed = true;
                System.out.println("== screen: back to " + now.activity.getClass().getSimpleName());
            } else if (stack.isEmpty()) {
                System.out.println("== no screen: the app has no activity left (`start` opens it again)");
            }
            destroy(e);
        } catch (Throwable t) {
            crash(t);
        }
    }

    private void destroy(Entry e) {
        if (e == waiting) {
            waiting = null;
            ask = null;
        }
        if (e.activity.isDestroyed()) {
            return;
        }
        if (e.resumed) {
            e.controller.pause();
        }
        e.controller.stop().destroy();
    }

    /** Lets the main looper and the app's background requests run until both are done. */
    private void settle() {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                mainLooper.idle();
            } catch (Throwable t) {
                crash(t);
            }
            for (Throwable t; (t = backgroundCrashes.poll()) != null; ) {
                System.out.println("!! on a background thread:");
                crash(t);
            }
            if (pendingTasks.get() == 0 && mainLooper.isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                System.out.println("-- still waiting for " + pendingTasks.get() + " request(s); `wait` or `show` later");
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
                return;
            }
        }
    }

    private void crash(Throwable t) {
        System.out.println("!! APP CRASHED: " + t);
        StackTraceElement[] trace = t.getStackTrace();
        boolean app = false;
        for (int i = 0; i < trace.length && (i < 6 || !app); i++) {
            app |= trace[i].getClassName().startsWith(PKG);
            if (i < 6 || trace[i].getClassName().startsWith(PKG)) {
                System.out.println("!!     at " + trace[i]);
            }
        }
        for (Throwable c = t.getCause(); c != null; c = c.getCause()) {
            System.out.println("!!   caused by " + c + (c.getStackTrace().length > 0 ? " at " + c.getStackTrace()[0] : ""));
        }
    }

    // ---- the user's hands --------------------------------------------------------------------

    private Entry top() {
        if (stack.isEmpty()) {
            throw new Usage("no screen; `start` first");
        }
        return stack.peek();
    }

    /** The open dialogs on the top activity's window (or on no activity's), lowest first. */
    private List<Dialog> dialogs() {
        List<Dialog> open = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper && ((ContextWrapper) c).getBaseContext() != c) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && (!(c instanceof Activity) || !stack.isEmpty() && c == stack.peek().activity)) {
                open.add(d);
            }
        }
        return open;
    }

    private Dialog topDialog() {
        List<Dialog> open = dialogs();
        return open.isEmpty() ? null : open.get(open.size() - 1);
    }

    /** The window that takes the touches: the top dialog if one is open, else the activity. */
    private View window() {
        Dialog d = topDialog();
        return d != null ? d.getWindow().getDecorView() : top().activity.getWindow().getDecorView();
    }

    private int id(String name) {
        boolean android = name.startsWith("android:");
        String bare = android ? name.substring(8) : name;
        int id = android ? 0 : app.getResources().getIdentifier(bare, "id", PKG);
        if (id == 0) {
            id = app.getResources().getIdentifier(bare, "id", "android");
        }
        if (id == 0) {
            throw new Usage("no id named " + name);
        }
        return id;
    }

    /** The n-th shown view (w[at+1], default 0) with the id named w[at]. */
    private View view(String[] w, int at) {
        int id = id(arg(w, at));
        List<View> found = new ArrayList<>();
        collect(window(), id, found);
        int n = w.length > at + 1 && w[0].matches("tap|check") ? number(w, at + 1) : 0;
        if (n >= found.size()) {
            throw new Usage(found.size() + " shown view(s) with id " + w[at] + (topDialog() != null ? " in the open dialog" : ""));
        }
        return found.get(n);
    }

    private static DrawerLayout drawer(View v) {
        if (v instanceof DrawerLayout) {
            return (DrawerLayout) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DrawerLayout found = drawer(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T as(Class<T> kind, View v) {
        if (!kind.isInstance(v)) {
            throw new Usage(kind(v) + " is not a " + kind.getSimpleName());
        }
        return kind.cast(v);
    }

    private void collect(View v, int id, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** A tap lands on the view or its nearest clickable parent; in a list, on the row. */
    private void tap(View v) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (!at.isEnabled()) {
                System.out.println("-- " + describeId(at) + " is disabled");
                return;
            }
            if (at.isClickable()) {
                at.performClick();
                return;
            }
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        v.performClick();
    }

    private static int rows(View v) {
        return v instanceof AdapterView ? ((AdapterView<?>) v).getCount() : v instanceof TabLayout ? ((TabLayout) v).getTabCount()
                : v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? ((RecyclerView) v).getAdapter().getItemCount() : 0;
    }

    private void row(View list, int n) {
        scroll(list, n);
        if (list instanceof TabLayout) {
            ((TabLayout) list).getTabAt(n).select();
        } else if (list instanceof RecyclerView) {
            ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView.performClick();
        } else {
            AdapterView<?> adapter = (AdapterView<?>) list;
            View child = adapter.getChildAt(n - adapter.getFirstVisiblePosition());
            adapter.performItemClick(child, n, adapter.getItemIdAtPosition(n));
        }
    }

    /** Brings row n of a list into view, as a swipe would. */
    private void scroll(View list, int n) {
        if (n < 0 || n >= rows(list)) {
            throw new Usage(kind(list) + " has " + rows(list) + " rows");
        }
        if (list instanceof RecyclerView && ((RecyclerView) list).findViewHolderForAdapterPosition(n) == null) {
            ((RecyclerView) list).scrollToPosition(n);
        } else if (list instanceof AdapterView && (n < ((AdapterView<?>) list).getFirstVisiblePosition()
                || n > ((AdapterView<?>) list).getLastVisiblePosition())) {
            ((AdapterView<?>) list).setSelection(n);
        }
        layout(list.getRootView());
    }

    private void menu(int id) {
        Activity a = top().activity;
        if (topDialog() != null) {
            throw new Usage("a dialog is open; answer it first (dialog ..., back)");
        }
        NavigationView nav = find(a.getWindow().getDecorView(), NavigationView.class);
        if (nav != null && nav.getMenu().findItem(id) != null) {
            nav.getMenu().performIdentifierAction(id, 0);
            return;
        }
        Menu options = shadowOf(a).getOptionsMenu();
        MenuItem item = options == null ? null : options.findItem(id);
        if (item != null) {
            a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        } else {
            shadowOf(a).clickMenuItem(id);
        }
    }

    private static <T> T find(View v, Class<T> kind) {
        if (kind.isInstance(v)) {
            return kind.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays out a window whose views changed, as the next frame would. */
    private static void layout(View root) {
        if (!root.isLayoutRequested() || root.getWidth() == 0) {
            return;
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    // ---- the screen ----------------------------------------------------------------------------

    private void show() {
        if (stack.isEmpty()) {
            System.out.println("(no screen)");
            return;
        }
        Activity a = top().activity;
        View decor = a.getWindow().getDecorView();
        layout(decor);
        System.out.println("[" + a.getClass().getName() + "]");
        dump(decor, "  ");
        StringBuilder menus = new StringBuilder();
        Menu options = shadowOf(a).getOptionsMenu();
        NavigationView nav = find(decor, NavigationView.class);
        items(options, menus);
        items(nav == null ? null : nav.getMenu(), menus);
        if (menus.length() > 0) {
            System.out.println("  menu:" + menus);
        }
        if (permission()) {
            System.out.println("  system dialog: the app asks for " + String.join(", ", ask.getStringArrayExtra(
                    PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)).replace("android.permission.", "") + " — allow | deny");
        } else if (ask != null) {
            System.out.println("  system file picker (" + ask.getType() + ") — file <path> | file (none)");
        }
        for (Dialog d : dialogs()) {
            System.out.println("  dialog " + d.getClass().getSimpleName() + ":");
            layout(d.getWindow().getDecorView());
            dump(d.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            int more = ShadowToast.shownToastCount() - toastsSeen - 1;
            System.out.println("  toast: \"" + ShadowToast.getTextOfLatestToast() + "\"" + (more > 0 ? " (+" + more + " earlier)" : ""));
            toastsSeen = ShadowToast.shownToastCount();
        }
        StringBuilder posted = new StringBuilder();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            posted.append("  notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" — ")
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        if (!posted.toString().equals(notificationsSeen)) {
            System.out.print(posted);
            notificationsSeen = posted.toString();
        }
    }

    private void items(Menu menu, StringBuilder out) {
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                out.append(' ').append(item.getItemId() == 0 ? "-" : describeId(item.getItemId())).append("(\"").append(item.getTitle()).append("\")");
            }
            items(item.hasSubMenu() ? item.getSubMenu() : null, out);
        }
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof Spinner) {
            Spinner s = (Spinner) v;
            Object selected = s.getSelectedItem();
            System.out.println(indent + describeId(v) + " Spinner " + (s.getCount()) + " items, selected: "
                    + (selected == null ? "-" : quote(selected.toString())));
            return;
        }
        if (v instanceof AdapterView || v instanceof RecyclerView || v instanceof TabLayout) {
            ViewGroup list = (ViewGroup) v;
            System.out.println(indent + describeId(v) + " " + kind(v) + ", " + rows(v) + " rows, shown:");
            ViewGroup rows = v instanceof TabLayout ? (ViewGroup) list.getChildAt(0) : list;
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                int position = v instanceof AdapterView ? ((AdapterView<?>) v).getFirstVisiblePosition() + i
                        : v instanceof RecyclerView ? ((RecyclerView) v).getChildAdapterPosition(row) : i;
                StringBuilder text = new StringBuilder();
                rowText(row, text);
                System.out.println(indent + "    [" + position + "]" + text);
            }
            return;
        }
        if (v instanceof ViewPager) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View page = ((ViewGroup) v).getChildAt(i);
                if (page.getLeft() - v.getScrollX() >= 0 && page.getLeft() - v.getScrollX() < Math.max(1, v.getWidth())) {
                    dump(page, indent);
                }
            }
            return;
        }
        String line = line(v);
        if (line != null) {
            System.out.println(indent + line);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

    private void rowText(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = line(v);
        if (line != null && (v instanceof TextView || v.getId() != View.NO_ID)) {
            out.append(' ').append(line);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                rowText(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** One view as a user sees it: id, kind, text; null for a plain container. */
    private String line(View v) {
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() == 0 && !(v instanceof EditText) && v.getId() == View.NO_ID) {
                return null;
            }
            s.append(quote(t.getText().toString()));
            if (v instanceof EditText && t.getHint() != null) {
                s.append(" hint=").append(quote(t.getHint().toString()));
            }
            if (v instanceof CompoundButton) {
                s.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
            }
        } else if (v instanceof WebView) {
            String url = shadowOf((WebView) v).getLastLoadedUrl();
            s.append(url == null ? "" : "url=" + url);
        } else if ((v.getClass() == View.class || v instanceof android.widget.Space) && !v.isClickable()) {
            return null;
        } else if (v instanceof ViewGroup ? v.getContentDescription() == null && (v.getId() == View.NO_ID || !v.isClickable())
                : v.getId() == View.NO_ID && !v.isClickable() && v.getContentDescription() == null && !(v instanceof ProgressBar)) {
            return null;
        }
        if (v.getContentDescription() != null) {
            s.append(" desc=").append(quote(v.getContentDescription().toString()));
        }
        if (!v.isEnabled()) {
            s.append(" (disabled)");
        }
        if (v.isClickable() && !(v instanceof EditText)) {
            s.append(" *");
        }
        return (v.getId() == View.NO_ID ? "" : describeId(v) + " ") + kind(v) + (s.length() > 0 && s.charAt(0) != ' ' ? " " : "") + s;
    }

    private String describeId(View v) {
        return describeId(v.getId());
    }

    private String describeId(int id) {
        if (id == View.NO_ID) {
            return "-";
        }
        try {
            String pkg = app.getResources().getResourcePackageName(id);
            return (pkg.equals("android") ? "android:" : "") + app.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "#" + Integer.toHexString(id);
        }
    }

    private static String kind(View v) {
        String name = v.getClass().getSimpleName();
        return name.startsWith("AppCompat") ? name.substring(9) : name;
    }

    private static String quote(String text) {
        String t = text.replace("\n", "\\n");
        return "\"" + (t.length() > 300 ? t.substring(0, 300) + "…" : t) + "\"";
    }

    private static String arg(String[] w, int i) {
        if (w.length <= i) {
            throw new Usage(w[0] + ": argument missing; " + HELP);
        }
        return w[i];
    }

    private static int number(String[] w, int i) {
        try {
            return Integer.parseInt(arg(w, i));
        } catch (NumberFormatException e) {
            throw new Usage(w[0] + ": " + w[i] + " is not a number");
        }
    }

    /** Splits a command line at blanks; "double quotes" keep blanks inside one word. */
    static String[] split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false, any = false;
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (any) {
                    words.add(word.toString());
                }
                word.setLength(0);
                any = false;
            } else {
                word.append(c);
                any = true;
            }
        }
        if (any) {
            words.add(word.toString());
        }
        return words.toArray(new String[0]);
    }
}
