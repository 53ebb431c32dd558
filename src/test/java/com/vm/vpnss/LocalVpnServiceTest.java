/*
 * Checks that LocalVpnService, given a proxy address it cannot use, reports a stopped status to
 * its listeners, leaves IsRunning false and never sets an HTTP proxy on the builder.
 */
package com.vm.vpnss;

import com.vm.vpnss.shadows.ShadowVpnServiceBuilder;
import com.vm.vpnss.vpncore.LocalVpnService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class LocalVpnServiceTest extends AppTestBase {

    @Test
    public void anUnusableProxyUrlStopsTheService() {
        final List<Boolean> states = new ArrayList<>();
        LocalVpnService.addOnStatusChangedListener(new LocalVpnService.onStatusChangedListener() {
            public void onStatusChanged(String status, Boolean isRunning) {
                states.add(isRunning);
            }

            public void onLogReceived(String logString) {
            }
        });
        LocalVpnService.ProxyUrl = "127.0.0.1:8080";
        Robolectric.buildService(LocalVpnService.class).create().startCommand(0, 1);
        // The status arrives through the main looper, so waitFor idles until the first one is
        // recorded.
        waitFor(() -> !states.isEmpty());
        assertEquals(false, states.get(0));
        assertFalse(LocalVpnService.IsRunning);
        assertNull(ShadowVpnServiceBuilder.getHttpProxy());
    }
}
