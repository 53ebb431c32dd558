/*
 * Gives every Robolectric test the same starting point. Before each test it empties
 * LocalVpnService's static listener map, resets the builder shadow and the Constant fields, and
 * points the Bmob data file at an empty object. After each test it clears
 * LocalVpnService.IsRunning and waits until no VPNServiceThread is left. Subclasses drive the main
 * looper through idle and waitFor, because query callbacks and VPN status updates are posted to
 * it.
 */
package com.vm.vpnss;

import android.os.Looper;

import com.vm.vpnss.shadows.ShadowVpnServiceBuilder;
import com.vm.vpnss.vpnbean.Constant;
import com.vm.vpnss.vpnbean.WebSpread;
import com.vm.vpnss.vpncore.LocalVpnService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs a test under Robolectric with the VPN device stand-in, from the app's default state. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public abstract class AppTestBase {

    @Before
    public void resetApp() throws Exception {
        // The map is static and is reached by reflection. If it were not cleared, listeners
        // registered by activities from earlier tests would still be called here.
        Field listeners = LocalVpnService.class.getDeclaredField("m_OnStatusChangedListeners");
        listeners.setAccessible(true);
        ((Map<?, ?>) listeners.get(null)).clear();
        ShadowVpnServiceBuilder.reset();
        Constant.proxyUrl = "";
        Constant.isDefaultURL = true;
        Constant.isGood = false;
        Constant.isGooglePlay = false;
        Constant.webSpread = new WebSpread();
        // An empty object means every table queried through BmobQuery comes back as an empty list,
        // unless a test calls useData again.
        useData("{}");
    }

    @After
    public void stopVpn() {
        LocalVpnService.IsRunning = false;
        // This fails the test if a VPNServiceThread is still alive after about five seconds, so a
        // worker never leaks into the next test.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().equals("VPNServiceThread")));
    }

    /** Writes the Bmob stand-in's data file (lenient JSON) for this test. */
    protected static void useData(String json) throws Exception {
        // Each call gets a fresh temp file, so tests share no data. BmobQuery.load reads the
        // property on every query, so the new file counts from the next query on.
        File file = File.createTempFile("bmob", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("bmob.data", file.getPath());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the VPN worker posts from its thread. */
    protected static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, give the worker
        // thread time to post. The final idle and assert run even when the rounds ran out.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }
}
