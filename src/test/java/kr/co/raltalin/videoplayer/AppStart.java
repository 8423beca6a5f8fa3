package kr.co.raltalin.videoplayer;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.startup.InitializationProvider;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the host's part of starting the app, as the system does. It starts the
 * stand-in server (stubs/server) for the app's hosts; Robolectric creates SBSApplication; this
 * launches the launcher activity (or -Dstart.uri, -Dstart.activity with
 * -Dstart.extras=key=value,...), runs the main looper, starts each activity that the app starts, and
 * writes a PNG screenshot and a view-tree dump of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    static final File OUT = new File("target/screens");

    /** Before the application is created: the stand-in server, and the proxy and trust store that lead the app's hosts to it. */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // as the system does at process start: the process name, and the manifest's startup provider
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // frames come at the display's pace (as vsync), not all at once inside one idle(): a splash kept on screen redraws forever
        ShadowChoreographer.setPaused(true);
        Intent intent = firstIntent(app);
        List<ActivityController<? extends Activity>> started = new ArrayList<>();
        long seconds = Long.getLong("start.seconds", 20);
        long end = System.currentTimeMillis() + seconds * 1000;
        int screen = 0;
        while (intent != null || System.currentTimeMillis() < end) {
            if (intent != null && REQUEST_PERMISSIONS.equals(intent.getAction())) {
                allow(app, started.get(started.size() - 1).get(), intent);
                intent = null;
            }
            if (intent != null && !inApp(app, intent)) {
                System.out.println("outside the app: " + intent);
                intent = null;
            }
            if (intent != null) {
                Class<? extends Activity> type = activityFor(app, intent);
                System.out.println("start: " + type.getName() + " " + intent);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                showWindow(controller.get());
                started.add(controller);
                idle(1500);
                dump(controller.get(), ++screen);
            }
            idle(100);
            intent = shadowOf(app).getNextStartedActivity();
        }
        for (ActivityController<? extends Activity> c : started) {
            if (!c.get().isFinishing()) dump(c.get(), ++screen);
        }
    }

    static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** The system's permission dialog, answered as a user who allows: the permissions are granted and the result goes back to the activity. */
    static void allow(Application app, Activity activity, Intent request) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        System.out.println("allow: " + String.join(",", names));
        shadowOf(app).grantPermissions(names);
        Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** Whether an activity of this app takes the intent (a browser, the store or another app is not here). */
    static boolean inApp(Application app, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component != null) return component.getPackageName().equals(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo.packageName.equals(app.getPackageName());
    }

    static Intent firstIntent(Application app) {
        String uri = System.getProperty("start.uri");
        String activity = System.getProperty("start.activity");
        Intent intent;
        if (uri != null && !uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        intent.setPackage(app.getPackageName());
        if (activity != null && !activity.isEmpty()) {
            intent.setComponent(new ComponentName(app, activity.startsWith(".") ? app.getPackageName() + activity : activity));
        }
        String extras = System.getProperty("start.extras");
        if (extras != null && !extras.isEmpty()) {
            for (String pair : extras.split(",")) {
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityFor(Application app, Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        return (Class<? extends Activity>) Class.forName(component.getClassName());
    }

    /** The window manager's part: the activity's window is shown (Robolectric leaves its views' window GONE). */
    static void showWindow(Activity activity) throws Exception {
        Object root = View.class.getMethod("getViewRootImpl").invoke(activity.getWindow().getDecorView());
        if (root != null) root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    static void dump(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(OUT, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter tree = new PrintWriter(new File(OUT, name + ".txt"), "UTF-8")) {
            tree(root, "", tree);
        }
        System.out.println("screen: " + name);
    }

    static void tree(View view, String indent, PrintWriter out) {
        if (view.getVisibility() == View.GONE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + safeName(view);
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) tree(group.getChildAt(i), indent + "  ", out);
        }
    }

    static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
