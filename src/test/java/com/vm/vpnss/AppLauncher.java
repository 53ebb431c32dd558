/*
 * Drives the app under Robolectric for up to 30 simulated seconds. Each round advances the main
 * looper, waits briefly for background threads such as the VPN worker, and runs what they posted.
 * It then starts every service and opens every activity the app asked for. A round is quiet when
 * the printed screen is unchanged and nothing was started, and four quiet rounds in a row end the
 * run, which then prints the VPN builder's settings and clears IsRunning.
 */
package com.vm.vpnss;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vm.vpnss.shadows.ShadowVpnServiceBuilder;
import com.vm.vpnss.vpncore.LocalVpnService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): plays the host's part under Robolectric and no more. It launches the
 * manifest's launcher activity, runs the main looper, opens each activity and service that the
 * app starts, gives the VPN consent as a user would, and prints what each screen shows. Not a
 * test: Surefire runs it only when it is named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class AppLauncher {
    /**
     * Controllers are keyed by class name, so a second start reaches the same service instance, as
     * it would on a device.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private String lastScreen = "";
    /**
     * The number of toasts printed so far, so each toast is printed once.
     */
    private int toasts = 0;

    @Test
    public void start() throws Exception {
        // A null prepare result makes VpnService.prepare report consent as already given.
        ShadowVpnService.setPrepareResult(null);
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Example: if rounds 5 to 8 change nothing and start nothing, quiet reaches 4 after round
        // 8 and the loop ends; any change resets quiet to 0.
        for (int second = 0, quiet = 0; second < 30 && quiet < 4; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Real time for background threads to post their results before the second idle runs
            // them.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            boolean started = false;
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; started = true) {
                startService(intent);
            }
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; started = true) {
                // An intent without a component, such as a view intent for a web or store address,
                // is printed instead of opened.
                if (intent.getComponent() == null) {
                    System.out.println("-> opens " + intent.getAction() + " " + intent.getData());
                } else {
                    screen = open(intent);
                }
            }
            quiet = print(screen) || started ? 0 : quiet + 1;
        }
        System.out.println("VPN device: session " + ShadowVpnServiceBuilder.getSession() + ", address "
                + ShadowVpnServiceBuilder.getAddress() + ", HTTP proxy " + ShadowVpnServiceBuilder.getHttpProxy());
        // Lets the VPN worker's poll see the stop, close the interface and stop the service.
        LocalVpnService.IsRunning = false;
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("-> opens " + type.getSimpleName());
        // setup runs create, start and resume, using the intent the app sent.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity);
        return activity;
    }

    private void startService(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        if (!services.containsKey(name)) {
            System.out.println("-> starts " + name.substring(name.lastIndexOf('.') + 1));
            services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
        }
        // Each start delivers onStartCommand with flags 0 and startId 1 to the kept instance.
        services.get(name).withIntent(intent).startCommand(0, 1);
    }

    /** Prints the screen's visible texts, its dialog and new toasts when they changed. */
    private boolean print(Activity activity) {
        StringBuilder out = new StringBuilder("[" + activity.getClass().getSimpleName() + "] ");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append(" [dialog] ");
            texts(dialog.getWindow().getDecorView(), out);
        }
        while (toasts < ShadowToast.shownToastCount()) {
            out.append(" [toast] ").append(ShadowToast.getTextOfLatestToast());
            toasts++;
        }
        // An unchanged screen returns false, which counts toward the quiet rounds.
        if (out.toString().equals(lastScreen)) {
            return false;
        }
        lastScreen = out.toString();
        System.out.println(lastScreen);
        return true;
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so none of its children's texts are
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('"').append(((TextView) view).getText()).append("\" ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
