package com.prilenia.rainbowwifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part under Robolectric: starts the launcher activity and the screens the app
 * opens, delivers the connectivity broadcast to them, presses views for the user, runs the main
 * thread while the server replies, and reads the screen.
 */
public final class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    /** Intents the app started that no screen of its own answers (calls, settings, the store). */
    public final List<Intent> outside = new ArrayList<>();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private int outsideShown;

    public Activity launch() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity open(Intent intent) {
        ActivityController<? extends Activity> screen;
        try {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // As on Android, a screen that finishes in onCreate is not started.
        screens.push(screen.create());
        if (!screen.get().isFinishing()) {
            screen.start().postCreate(null).resume().visible();
        }
        // Android hands the sticky connectivity state to each receiver that registers for it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        follow();
        return current();
    }

    /** Puts an app on the device: a package whose launcher activity answers its launch intent. */
    public void install(String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".MainActivity";
        shadowOf(this.app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), app);
    }

    public Activity current() {
        return screens.isEmpty() ? null : screens.peek().get();
    }

    /** Runs the main thread until done() holds or five seconds pass, following started screens. */
    public boolean await(BooleanSupplier done) {
        return await(done, 100);
    }

    private boolean await(BooleanSupplier done, int steps) {
        for (int i = 0; i < steps; i++) {
            follow();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Runs the main thread for a second and a half. */
    public void settle() {
        await(() -> false, 30);
        follow();
    }

    private void follow() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
            } else {
                outside.add(next);
            }
        }
    }

    /**
     * One user action on the showing dialog or else the current screen: "name" clicks the view
     * with that id name or button text, "name=text" types into it, "name#N" selects spinner row N,
     * "name@N" taps list row N, "back" presses back, and "push:key=value&..." delivers a push
     * message with those data fields.
     */
    public void press(String action) {
        if (action.startsWith("push:")) {
            Intent message = new Intent();
            for (String field : action.substring(5).split("&")) {
                message.putExtra(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
            }
            deliver(message);
        } else if (action.equals("back")) {
            current().onBackPressed();
        } else {
            String[] part = action.split("(?=[=#@])", 2);
            View view = find(part[0]);
            if (view == null) {
                throw new IllegalArgumentException("no view " + part[0] + " on the screen");
            }
            String arg = part.length > 1 ? part[1].substring(1) : null;
            if (part.length == 1) {
                view.performClick();
            } else if (part[1].startsWith("=")) {
                ((EditText) view).setText(arg);
            } else if (part[1].startsWith("#")) {
                ((Spinner) view).setSelection(Integer.parseInt(arg));
            } else {
                AdapterView<?> list = (AdapterView<?>) view;
                int row = Integer.parseInt(arg);
                list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
            }
        }
        follow();
    }

    /** A push message arrives: the intent, its extras the data, goes to the app's messaging service. */
    public void deliver(Intent message) {
        try {
            String service = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services[0].name;
            Robolectric.buildService(Class.forName(service).asSubclass(Service.class), message.setClassName(app, service)).create().startCommand(0, 1);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest dialog still showing, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    public View find(String name) {
        Dialog dialog = dialog();
        View found = dialog != null ? find(dialog.getWindow().getDecorView(), name) : null;
        return found != null ? found : find(current().getWindow().getDecorView(), name);
    }

    private View find(View view, String name) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() > 0 && name.equals(entryName(view))
                || view instanceof Button && name.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String entryName(View view) {
        try {
            return app.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** What the screen shows: its title and views, a showing dialog, the last toast, new intents. */
    public String screen() {
        StringBuilder out = new StringBuilder("== " + current().getClass().getSimpleName() + ": " + current().getTitle() + "\n");
        show(current().getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("-- dialog\n");
            show(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (Intent intent : outside.subList(outsideShown, outside.size())) {
            out.append("-- started: ").append(intent.getAction()).append(' ').append(intent.getData());
            out.append(intent.getComponent() != null ? " " + intent.getComponent().flattenToShortString() : "").append('\n');
        }
        outsideShown = outside.size();
        return out.toString();
    }

    private void show(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            out.append("page ").append(pager.getCurrentItem() + 1).append('/').append(pager.getAdapter().getCount()).append('\n');
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The current item's page, where the pager's scroll ends (Robolectric draws no
                // frames to move it).
                if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                    show(pager.getChildAt(i), out);
                }
            }
        } else if (view instanceof Spinner) {
            Object item = ((Spinner) view).getSelectedItem();
            out.append('{').append(item instanceof kotlin.Pair ? ((kotlin.Pair<?, ?>) item).getSecond() : item).append("}\n");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                show(group.getChildAt(i), out);
            }
        } else if (view instanceof CheckBox) {
            out.append(((CheckBox) view).isChecked() ? "[x] " : "[ ] ").append(((CheckBox) view).getText()).append('\n');
        } else if (view instanceof Button) {
            out.append('[').append(((Button) view).getText()).append("]\n");
        } else if (view instanceof EditText) {
            out.append('<').append(((EditText) view).getText()).append(">\n");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageButton) {
            out.append('(').append(view.getContentDescription()).append(")\n");
        }
    }
}
