package com.torvador.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (README): {@code mvn -q -Pstart test -Dstart.args="..."}.
 *
 * <p>Under Robolectric it creates the Application that the manifest names, launches the launcher
 * activity (or the activity named first in the arguments), then runs the arguments in order:
 * {@code --extra KEY=VALUE} (an extra of the launch intent, before any action), {@code --click ID},
 * {@code --type ID=TEXT}; an activity that a click starts is launched in turn. It writes the screen
 * under target/start/: screen.txt (the view tree).
 */
public class StartApp {

    private static final String MANIFEST = "src/main/AndroidManifest.xml";

    @Test
    public void start() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get(MANIFEST)), StandardCharsets.UTF_8);
        List<String> args = split(System.getProperty("start.args", ""));
        String activity = !args.isEmpty() && !args.get(0).startsWith("--") ? args.get(0) : launcher(manifest);
        Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        List<String> missing = new ArrayList<>();
        if (app.find() && !exists(app.group(1))) {
            missing.add("the Application " + app.group(1) + " is not in the build yet (left-out.txt)");
        }
        if (activity == null) {
            missing.add("the manifest declares no launcher activity yet");
        } else if (!exists(activity)) {
            missing.add("the activity " + activity + " is not in the build yet (left-out.txt)");
        }
        if (!missing.isEmpty()) {
            System.out.println("Can't start: " + String.join("; ", missing) + ".");
            return;
        }
        System.setProperty("start.activity", activity);
        Result result = new JUnitCore().run(Request.method(Screen.class, "run"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.out.println(result.wasSuccessful() ? "Screen written under target/start/." : "Start failed.");
    }

    static boolean exists(String name) {
        try {
            Class.forName(name, false, StartApp.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    static String launcher(String manifest) {
        Matcher m = Pattern.compile("<activity\\b[^>]*?android:name=\"([^\"]+)\"[^>]*?(?<!/)>(.*?)</activity>",
                Pattern.DOTALL).matcher(manifest);
        while (m.find()) {
            if (m.group(2).contains("android.intent.category.LAUNCHER")) {
                String name = m.group(1);
                return name.startsWith(".") ? "com.torvador.app" + name : name;
            }
        }
        return null;
    }

    static List<String> split(String line) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (m.find()) {
            out.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        return out;
    }

    /** Runs inside Robolectric, with the app's manifest and resources. */
    @RunWith(RobolectricTestRunner.class)
    public static class Screen {

        @Test
        public void run() throws Exception {
            List<String> args = split(System.getProperty("start.args", ""));
            Intent intent = new Intent();
            intent.setClassName("com.torvador.app", System.getProperty("start.activity"));
            int i = !args.isEmpty() && !args.get(0).startsWith("--") ? 1 : 0;
            for (; i + 1 < args.size() && args.get(i).equals("--extra"); i += 2) {
                String[] kv = args.get(i + 1).split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
            Activity activity = launch(intent);
            for (; i + 1 < args.size(); i += 2) {
                String arg = args.get(i + 1);
                if (args.get(i).equals("--click")) {
                    view(activity, arg).performClick();
                } else if (args.get(i).equals("--type")) {
                    String[] kv = arg.split("=", 2);
                    ((EditText) view(activity, kv[0])).setText(kv.length > 1 ? kv[1] : "");
                } else {
                    throw new IllegalArgumentException("unknown argument " + args.get(i));
                }
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    activity = launch(next);
                }
            }
            write(activity);
        }

        private static Activity launch(Intent intent) throws ClassNotFoundException {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
            if (activity.isFinishing() && next != null && next.getComponent() != null) {
                Shadows.shadowOf(activity).getNextStartedActivity();
                return launch(next);
            }
            return activity;
        }

        private static View view(Activity activity, String idName) {
            int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
            View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
            if (view == null) {
                throw new IllegalArgumentException("no view with id " + idName + " on " + activity.getClass().getName());
            }
            return view;
        }

        private static void write(Activity activity) throws IOException {
            File dir = new File("target/start");
            dir.mkdirs();
            View root = activity.getWindow().getDecorView();
            try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
                out.println(activity.getClass().getName());
                dump(root, "", out);
            }
            System.out.println("Screen of " + activity.getClass().getName() + ":");
            System.out.println(new String(Files.readAllBytes(new File(dir, "screen.txt").toPath()), StandardCharsets.UTF_8));
        }

        private static void dump(View view, String indent, PrintWriter out) {
            if (view.getVisibility() == View.GONE) {
                return;
            }
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException e) {
                    line.append(" #").append(view.getId());
                }
            }
            if (view.getVisibility() == View.INVISIBLE) {
                line.append(" (invisible)");
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    dump(group.getChildAt(i), indent + "  ", out);
                }
            }
        }
    }
}
