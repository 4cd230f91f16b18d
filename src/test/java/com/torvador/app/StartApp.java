package com.torvador.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.RemoteMessage;
import com.torvador.fcm.CPFcmListenerService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The start command (README): {@code mvn -q -Pstart test -Dstart.args="..."}.
 *
 * <p>Under Robolectric it creates the Application that the manifest names, launches the launcher
 * activity (or the activity named first in the arguments), then runs the arguments in order:
 * {@code --extra KEY=VALUE} (an extra of the launch intent, before any action; {@code int:N} and
 * {@code bool:B} values are put as int and boolean, {@code {{ROOT}}} as the stand-in's root URL), {@code --click ID},
 * {@code --type ID=TEXT} (a view by its id, the open dialog's first, else the Compose text field that ID labels), {@code --click-text TEXT} (the visible view, list row, menu item or Compose
 * node that shows TEXT, else the posted notification with that title), {@code --sms TEXT} (the SMS Retriever's broadcast),
 * {@code --push KEY=VALUE...} (an FCM data message), {@code --js NAME.METHOD ARG...} (the shown web page's script calls the
 * interface the app added to it under NAME), {@code --wait SECONDS} (the device's clock moves on), {@code --back}; an activity that a step starts is launched in turn, and one
 * that finishes hands back to the one before. {@code --server DIR[,DIR...]} serves those data
 * directories through the stand-in server (stubs/server) and points the app at it. After the launch
 * and each step it waits, within a bound, for the app's requests and main-thread work to settle;
 * the device is online (network callbacks hear of it), so work that waits for a network runs.
 * It writes under target/start/: screen.txt (the view tree with each view's place and size, the
 * Compose nodes' texts, the open dialog, the posted notifications and the last toast) and requests.txt (the request log).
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
        int server = args.indexOf("--server");
        if (server >= 0 && server + 1 < args.size()) {
            System.setProperty("start.root", StandInServer.serve("target/start/requests.txt", args.get(server + 1).split(",")));
        }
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
        // a quoted argument may hold \" (a push's JSON)
        Matcher m = Pattern.compile("\"((?:\\\\\"|[^\"])*)\"|(\\S+)").matcher(line);
        while (m.find()) {
            out.add(m.group(1) != null ? m.group(1).replace("\\\"", "\"") : m.group(2));
        }
        return out;
    }

    /** Runs inside Robolectric, with the app's manifest and resources. */
    @RunWith(RobolectricTestRunner.class)
    public static class Screen {

        private final Deque<Activity> stack = new ArrayDeque<>();
        private final Set<ConnectivityManager.NetworkCallback> told = new HashSet<>();
        private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        private final Set<ShadowActivity.PermissionsRequest> allowed = new HashSet<>();
        private int startId;

        @Test
        public void run() throws Exception {
            List<String> args = split(System.getProperty("start.args", ""));
            // a device with room to spare (Robolectric reports no free space unless told)
            ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1 << 20, 1 << 20, 1 << 20);
            ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
            // Android signs every installed app (the SMS Retriever's app hash is made from it)
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName()).signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b0c")};
            Intent intent = new Intent();
            intent.setClassName("com.torvador.app", System.getProperty("start.activity"));
            int i = !args.isEmpty() && !args.get(0).startsWith("--") ? 1 : 0;
            for (; i + 1 < args.size() && (args.get(i).equals("--extra") || args.get(i).equals("--server")); i += 2) {
                String[] kv = args.get(i + 1).split("=", 2);
                String value = root(kv.length > 1 ? kv[1] : "");
                if (!args.get(i).equals("--extra")) {
                } else if (value.startsWith("int:")) {
                    intent.putExtra(kv[0], Integer.parseInt(value.substring(4)));
                } else if (value.startsWith("bool:")) {
                    intent.putExtra(kv[0], Boolean.parseBoolean(value.substring(5)));
                } else {
                    intent.putExtra(kv[0], value);
                }
            }
            online();
            // Frames run only as settle moves the clock: an endless Compose animation (a loading
            // spinner) otherwise draws frame after frame within one idle, which never returns.
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            launch(intent);
            settle();
            while (i < args.size()) {
                String step = args.get(i++);
                if (step.equals("--back")) {
                    back();
                } else if (i >= args.size()) {
                    throw new IllegalArgumentException(step + " wants a value");
                } else if (step.equals("--click")) {
                    String id = args.get(i++);
                    soon(() -> view(id).performClick());
                } else if (step.equals("--type")) {
                    String[] kv = args.get(i++).split("=", 2);
                    soon(() -> {
                        if (!typeCompose(kv[0], kv.length > 1 ? kv[1] : "")) {
                            ((EditText) view(kv[0])).setText(kv.length > 1 ? kv[1] : "");
                        }
                    });
                } else if (step.equals("--click-text")) {
                    String text = args.get(i++);
                    soon(() -> clickText(text));
                } else if (step.equals("--sms")) {
                    // as the SMS Retriever hands the app a message that carries its hash
                    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                            .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, args.get(i++)));
                } else if (step.equals("--push")) {
                    // as FCM hands the app's messaging service a data message: KEY=VALUE...
                    Bundle data = new Bundle();
                    for (; i < args.size() && !args.get(i).startsWith("--"); i++) {
                        String[] kv = args.get(i).split("=", 2);
                        data.putString(kv[0], root(kv.length > 1 ? kv[1] : ""));
                    }
                    Robolectric.buildService(CPFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));
                } else if (step.equals("--js")) {
                    // as the shown web page's script calls what the app put on it: NAME.METHOD ARG...
                    String[] call = args.get(i++).split("\\.", 2);
                    List<Object> values = new ArrayList<>();
                    for (; i < args.size() && !args.get(i).startsWith("--"); i++) {
                        values.add(root(args.get(i)));
                    }
                    soon(() -> js(call[0], call[1], values.toArray()));
                } else if (step.equals("--wait")) {
                    // the user waits: the device's clock moves on that many seconds
                    ShadowLooper.idleMainLooper(Long.parseLong(args.get(i++)), java.util.concurrent.TimeUnit.SECONDS);
                } else if (step.equals("--server")) {
                    i++;
                } else {
                    throw new IllegalArgumentException("unknown argument " + step);
                }
                settle();
            }
            write(stack.peek());
        }

        private static String root(String value) {
            return value.replace(StandInServer.ROOT, System.getProperty("start.root", StandInServer.ROOT));
        }

        interface Step {
            void run() throws Exception;
        }

        /** Runs a step that looks for what the screen shows, giving it up to 10 seconds to show (a busy machine's answers come late). */
        private void soon(Step step) throws Exception {
            long end = System.currentTimeMillis() + 10000;
            while (true) {
                try {
                    step.run();
                    return;
                } catch (IllegalArgumentException notYet) {
                    if (System.currentTimeMillis() > end) {
                        throw notYet;
                    }
                    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                    follow();
                    Thread.sleep(100);
                }
            }
        }

        private void launch(Intent intent) throws ClassNotFoundException {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("Opens " + type.getName() + " " + intent.getExtras());
            stack.push(Robolectric.buildActivity(type, intent).setup().get());
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        /** Follows the activities started meanwhile, and hands back from those that finished. */
        private boolean follow() throws ClassNotFoundException {
            boolean moved = false;
            for (int n = 0; n < 20; n++) {
                Intent next = Shadows.shadowOf(stack.peek()).getNextStartedActivity();
                if (next == null) {
                    next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null && exists(next.getComponent().getClassName())) {
                    Activity previous = stack.peek();
                    launch(next);
                    if (previous.isFinishing()) {
                        stack.remove(previous);
                    }
                } else if (stack.peek().isFinishing() && stack.size() > 1) {
                    stack.pop();
                } else {
                    return moved;
                }
                moved = true;
            }
            return moved;
        }

        /**
         * Runs the main thread's work and follows started activities until the stand-in has had
         * no new request for a second and the main looper is idle, or 20 seconds have passed.
         */
        private void settle() throws Exception {
            long end = System.currentTimeMillis() + 20000;
            long quiet = System.currentTimeMillis();
            long count = StandInServer.count();
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                reportNetwork();
                roots().forEach(Screen::layOutCompose);
                if (follow() | runServices() | allow() || StandInServer.count() != count) {
                    count = StandInServer.count();
                    quiet = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - quiet > 1000
                        && Shadows.shadowOf(Looper.getMainLooper()).isIdle()) {
                    return;
                }
                Thread.sleep(50);
            }
        }

        /** Runs the app's services started meanwhile, as Android does (Robolectric only records the start). */
        @SuppressWarnings("unchecked")
        private boolean runServices() {
            boolean ran = false;
            for (Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); next != null;
                    next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
                String name = next.getComponent() == null ? null : next.getComponent().getClassName();
                if (name == null || !exists(name)) {
                    continue;
                }
                System.out.println("Runs " + name + " " + next.getAction());
                try {
                    ServiceController<? extends Service> running = services.get(name);
                    if (running == null) {
                        running = Robolectric.buildService((Class<? extends Service>) Class.forName(name), next).create();
                        services.put(name, running);
                    }
                    running.withIntent(next).startCommand(0, ++startId);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    System.out.println(name + " failed: " + e);
                }
                ran = true;
            }
            return ran;
        }

        /** Allows the permissions that the screen asks for, as the user does with Allow. */
        private boolean allow() {
            ShadowActivity.PermissionsRequest request = Shadows.shadowOf(stack.peek()).getLastRequestedPermission();
            if (request == null || !allowed.add(request)) {
                return false;
            }
            System.out.println("Allows " + String.join(", ", request.requestedPermissions));
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            stack.peek().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return true;
        }

        /** The device is online on Wi-Fi, as a phone usually is. */
        private void online() {
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            for (int c : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                    NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                    NetworkCapabilities.NET_CAPABILITY_NOT_VPN}) {
                Shadows.shadowOf(caps).addCapability(c);
            }
            Shadows.shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        }

        /** Tells each network callback registered since the last call the network it is on, as Android does. */
        private void reportNetwork() {
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) {
                if (told.add(callback)) {
                    callback.onAvailable(cm.getActiveNetwork());
                    callback.onCapabilitiesChanged(cm.getActiveNetwork(), cm.getNetworkCapabilities(cm.getActiveNetwork()));
                }
            }
        }

        /**
         * Lays out the Compose views' changed nodes, which Android does when it draws the window
         * (Robolectric draws none).
         */
        private static void layOutCompose(View view) {
            if (view instanceof ViewRootForTest) {
                ((ViewRootForTest) view).measureAndLayoutForTest();
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    layOutCompose(group.getChildAt(i));
                }
            }
        }

        private void back() {
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                stack.peek().onBackPressed();
            }
        }

        /** The screen's dialog shown last of those still open (a closed "Please wait" may have come after it). */
        private Dialog dialog() {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                android.content.Context owner = shown.get(i).getContext();
                while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                    owner = ((android.content.ContextWrapper) owner).getBaseContext();
                }
                if (shown.get(i).isShowing() && owner == stack.peek()) {
                    return shown.get(i);
                }
            }
            return null;
        }

        /** The open dialog or bottom sheet, then the screen. */
        private List<View> roots() {
            List<View> roots = new ArrayList<>();
            Dialog dialog = dialog();
            if (dialog != null) {
                roots.add(dialog.getWindow().getDecorView());
            }
            roots.add(stack.peek().getWindow().getDecorView());
            return roots;
        }

        private View view(String idName) {
            Activity activity = stack.peek();
            int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
            for (View root : id == 0 ? new ArrayList<View>() : roots()) {
                View view = shown(root, id);
                if (view == null) {
                    view = root.findViewById(id);
                }
                if (view != null) {
                    return view;
                }
            }
            throw new IllegalArgumentException("no view with id " + idName + " on " + activity.getClass().getName());
        }

        /** Calls METHOD of the script interface that a shown web page holds under NAME, as the page's script does. */
        private void js(String name, String method, Object[] values) throws ReflectiveOperationException {
            for (View root : roots()) {
                for (WebView page : shownViews(root, WebView.class, new ArrayList<>())) {
                    Object bridge = Shadows.shadowOf(page).getJavascriptInterface(name);
                    for (java.lang.reflect.Method m : bridge == null ? new java.lang.reflect.Method[0] : bridge.getClass().getMethods()) {
                        if (m.getName().equals(method) && m.getParameterCount() == values.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                            m.invoke(bridge, values);
                            return;
                        }
                    }
                }
            }
            throw new IllegalArgumentException("no shown web page holds " + name + "." + method);
        }

        /** The first shown view with the id: a hidden tab's fragment (home's feed under the doubts tab) may hold one before it. */
        private static View shown(View view, int id) {
            if (!view.isShown()) {
                return null;
            }
            if (view.getId() == id) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = shown(((ViewGroup) view).getChildAt(i), id);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** Clicks what shows the text: in the open dialog first, then the screen's views, menus and Compose nodes. */
        private void clickText(String text) throws PendingIntent.CanceledException {
            Activity activity = stack.peek();
            List<View> roots = roots();
            for (View root : roots) {
                View found = find(root, text);
                if (found != null) {
                    click(found);
                    return;
                }
            }
            List<Menu> menus = new ArrayList<>();
            if (Shadows.shadowOf(activity).getOptionsMenu() != null) {
                menus.add(Shadows.shadowOf(activity).getOptionsMenu());
            }
            for (View root : roots) {
                collectMenus(root, menus);
            }
            for (Menu menu : menus) {
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    if (item.isVisible() && item.getTitle() != null && text.equals(item.getTitle().toString())) {
                        if (menu == Shadows.shadowOf(activity).getOptionsMenu()) {
                            activity.onOptionsItemSelected(item);
                        } else {
                            menu.performIdentifierAction(item.getItemId(), 0);
                        }
                        return;
                    }
                }
            }
            Runnable finger = null;
            for (View root : roots) {
                for (ViewRootForTest owner : shownViews(root, ViewRootForTest.class, new ArrayList<>())) {
                    for (SemanticsNode node : composeNodes(owner.getView())) {
                        if (text.equals(nodeText(node))) {
                            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                                if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                                    @SuppressWarnings("unchecked")
                                    AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> action =
                                            (AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>)
                                                    n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                                    action.getAction().invoke();
                                    return;
                                }
                            }
                            if (finger == null) {
                                finger = () -> tap(owner, node);
                            }
                        }
                    }
                }
            }
            if (finger != null) {
                // no click action: a finger taps the text where it shows (a tap gesture may take it)
                finger.run();
                return;
            }
            // a notification in the shade: its title, tapped, sends its content intent
            for (Notification notification : notifications()) {
                if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    notification.contentIntent.send();
                    return;
                }
            }
            throw new IllegalArgumentException("nothing visible shows \"" + text + "\" on " + activity.getClass().getName());
        }

        /**
         * Types into the Compose text field that LABEL names (its label or placeholder, or the text
         * just before it), in the open dialog or the screen, when no view has the id LABEL.
         */
        @SuppressWarnings("unchecked")
        private boolean typeCompose(String label, String text) {
            Activity activity = stack.peek();
            int id = activity.getResources().getIdentifier(label, "id", activity.getPackageName());
            List<View> roots = roots();
            for (View root : roots) {
                if (id != 0 && root.findViewById(id) != null) {
                    return false;
                }
            }
            for (View root : roots) {
                String before = null;
                for (SemanticsNode node : composeNodes(root)) {
                    String shown = nodeText(node);
                    if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())
                            && ((before != null && before.contains(label)) || subtreeShows(node, label))) {
                        ((AccessibilityAction<kotlin.jvm.functions.Function1<AnnotatedString, Boolean>>)
                                node.getConfig().get(SemanticsActions.INSTANCE.getSetText()))
                                .getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
                        return true;
                    }
                    if (shown != null) {
                        before = shown;
                    }
                }
            }
            return false;
        }

        private static boolean subtreeShows(SemanticsNode node, String label) {
            for (SemanticsNode child : node.getChildren()) {
                String shown = nodeText(child);
                if ((shown != null && shown.contains(label)) || subtreeShows(child, label)) {
                    return true;
                }
            }
            return false;
        }

        private static View find(View view, String text) {
            if (!view.isShown()) {
                return null;
            }
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = find(group.getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** Clicks the view, or the nearest ancestor that takes clicks, or the list row it sits in. */
        private static void click(View view) {
            View child = view;
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    return;
                }
                if (v.isClickable()) {
                    v.performClick();
                    return;
                }
                child = v;
                if (v.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
                    v.performClick();
                    return;
                }
            }
            child.performClick();
        }

        private static void collectMenus(View view, List<Menu> menus) {
            if (view instanceof Toolbar) {
                menus.add(((Toolbar) view).getMenu());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectMenus(group.getChildAt(i), menus);
                }
            }
        }

        /** Taps the middle of a Compose node's box as a finger does: down, then up; first scrolled into the window if it lies beyond. */
        @SuppressWarnings("unchecked")
        private static void tap(ViewRootForTest owner, SemanticsNode node) {
            float y = Float.intBitsToFloat((int) androidx.compose.ui.layout.LayoutCoordinatesKt.positionInRoot(node.getLayoutInfo().getCoordinates()));
            float beyond = y + node.getLayoutInfo().getHeight() - owner.getView().getHeight();
            for (SemanticsNode n = node; n != null && (beyond > 0 || y < 0); n = n.getParent()) {
                if (n.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) {
                    ((AccessibilityAction<kotlin.jvm.functions.Function2<Float, Float, Boolean>>) n.getConfig()
                            .get(SemanticsActions.INSTANCE.getScrollBy())).getAction().invoke(0f, beyond > 0 ? beyond : y);
                    for (int frame = 0; frame < 50; frame++) {
                        // the scroll animates, a frame each time the clock moves
                        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                    }
                    owner.measureAndLayoutForTest();
                    break;
                }
            }
            androidx.compose.ui.geometry.Rect box = node.getBoundsInRoot();
            float x = (box.getLeft() + box.getRight()) / 2;
            y = (box.getTop() + box.getBottom()) / 2;
            long down = SystemClock.uptimeMillis();
            owner.getView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            owner.getView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        }

        /** The shown views of the type (Compose views, web pages) under the view. */
        private static <T> List<T> shownViews(View view, Class<T> type, List<T> out) {
            if (type.isInstance(view) && view.isShown()) {
                out.add(type.cast(view));
            } else if (view instanceof ViewGroup && view.isShown()) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    shownViews(group.getChildAt(i), type, out);
                }
            }
            return out;
        }

        private static List<SemanticsNode> composeNodes(View view) {
            List<SemanticsNode> out = new ArrayList<>();
            for (ViewRootForTest owner : shownViews(view, ViewRootForTest.class, new ArrayList<>())) {
                addNodes(owner.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
            }
            return out;
        }

        private static List<Notification> notifications() {
            return Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        }

        private static void addNodes(SemanticsNode node, List<SemanticsNode> out) {
            out.add(node);
            for (SemanticsNode child : node.getChildren()) {
                addNodes(child, out);
            }
        }

        private static String nodeText(SemanticsNode node) {
            if (!node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                return null;
            }
            StringBuilder text = new StringBuilder();
            for (AnnotatedString part : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                text.append(part.getText());
            }
            return text.toString().trim();
        }

        private void write(Activity activity) throws IOException {
            File dir = new File("target/start");
            dir.mkdirs();
            try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
                out.println(activity.getClass().getName());
                dump(activity.getWindow().getDecorView(), "", out);
                Dialog dialog = dialog();
                if (dialog != null) {
                    out.println("Dialog " + dialog.getClass().getSimpleName() + ":");
                    dump(dialog.getWindow().getDecorView(), "  ", out);
                }
                for (Notification n : notifications()) {
                    out.println("Notification: \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                            + n.extras.getCharSequence(Notification.EXTRA_TEXT) + '"');
                }
                if (ShadowToast.getTextOfLatestToast() != null) {
                    out.println("Toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
                }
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
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            line.append(" @").append(at[0]).append(',').append(at[1]).append(' ')
                    .append(view.getWidth()).append('x').append(view.getHeight());
            if (view.getVisibility() == View.INVISIBLE) {
                line.append(" (invisible)");
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            out.println(line);
            if (view instanceof ViewRootForTest) {
                for (SemanticsNode node : composeNodes(view)) {
                    String text = nodeText(node);
                    if (text != null && !text.isEmpty()) {
                        androidx.compose.ui.geometry.Rect box = node.getBoundsInRoot();
                        out.println(indent + "  [compose] @" + (at[0] + (int) box.getLeft()) + ',' + (at[1] + (int) box.getTop())
                                + ' ' + (int) box.getWidth() + 'x' + (int) box.getHeight() + " \"" + text + '"');
                    }
                }
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    dump(group.getChildAt(i), indent + "  ", out);
                }
            }
        }
    }
}
