package com.vm.vpnss.shadows;

import android.net.ProxyInfo;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the VPN device, for the tests and the start only: a Robolectric shadow of
 * VpnService.Builder, whose establish() gives no interface under Robolectric. It keeps what the
 * service configured and hands back /dev/null as the VPN interface.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    private static String session;
    private static String address;
    private static ProxyInfo httpProxy;

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder setSession(String name) {
        session = name;
        return builder;
    }

    @Implementation
    protected VpnService.Builder addAddress(String addr, int prefixLength) {
        address = addr + "/" + prefixLength;
        return builder;
    }

    @Implementation
    protected VpnService.Builder setHttpProxy(ProxyInfo proxyInfo) {
        httpProxy = proxyInfo;
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        return ParcelFileDescriptor.open(new File("/dev/null"), ParcelFileDescriptor.MODE_READ_WRITE);
    }

    public static String getSession() {
        return session;
    }

    public static String getAddress() {
        return address;
    }

    public static ProxyInfo getHttpProxy() {
        return httpProxy;
    }

    public static void reset() {
        session = null;
        address = null;
        httpProxy = null;
    }
}
