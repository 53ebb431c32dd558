/*
 * Runs one worker thread that checks ProxyUrl, opens a VPN interface carrying that proxy, then
 * polls every 100 ms until IsRunning is cleared or ProxyUrl changes, reopening the interface on a
 * change. Callers set ProxyUrl and start the service. To stop it they clear IsRunning, after which
 * the worker closes the interface and stops the service itself. Log lines and status changes are
 * posted to the main looper and handed to every registered listener.
 */
package com.vm.vpnss.vpncore;

import android.content.Intent;
import android.net.ProxyInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.vm.vpnss.R;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The VPN: a worker thread establishes the VPN interface with ProxyUrl as its HTTP proxy and
 * keeps it open while IsRunning. Clearing IsRunning closes it and stops the service. Listeners
 * hear of it on the main thread.
 */
public class LocalVpnService extends VpnService implements Runnable {
    /**
     * Written by callers and by dispose and read by the worker's loops; volatile so the worker
     * sees a clear within one poll.
     */
    public static volatile boolean IsRunning = false;
    /** The HTTP proxy, http://host:port. */
    public static String ProxyUrl;

    private static final String VPN_ADDRESS = "10.8.0.2";
    /**
     * Used as a concurrent set: the value is ignored, a listener added twice is held once, and the
     * main-thread loops can iterate while others add or remove.
     */
    private static final ConcurrentHashMap<onStatusChangedListener, Object> m_OnStatusChangedListeners =
            new ConcurrentHashMap<onStatusChangedListener, Object>();

    private Handler m_Handler;
    private Thread m_VPNThread;
    private ParcelFileDescriptor m_VPNInterface;

    public interface onStatusChangedListener {
        void onStatusChanged(String status, Boolean isRunning);

        void onLogReceived(String logString);
    }

    public static void addOnStatusChangedListener(onStatusChangedListener listener) {
        m_OnStatusChangedListeners.put(listener, 1);
    }

    public static void removeOnStatusChangedListener(onStatusChangedListener listener) {
        m_OnStatusChangedListeners.remove(listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Status and log callbacks arrive on the main thread, whatever thread posts them.
        m_Handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set before the thread starts, or its loop would find it false and exit at once; a start
        // while a worker lives only sets it again, and that worker picks up any new ProxyUrl.
        IsRunning = true;
        if (m_VPNThread == null) {
            m_VPNThread = new Thread(this, "VPNServiceThread");
            m_VPNThread.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void run() {
        try {
            while (IsRunning) {
                String proxyUrl = ProxyUrl;
                URI proxy = new URI(proxyUrl);
                if (!"http".equals(proxy.getScheme()) || proxy.getHost() == null || proxy.getPort() <= 0) {
                    throw new IllegalArgumentException("not an http://host:port proxy: " + proxyUrl);
                }
                writeLog("Proxy: " + proxy.getHost() + ":" + proxy.getPort());
                // Drops the previous proxy's interface before a new one is opened.
                closeInterface();
                m_VPNInterface = establishVPN(proxy.getHost(), proxy.getPort());
                // establish returns null when the app has not been prepared for VPN use.
                if (m_VPNInterface == null) {
                    writeLog("The VPN interface could not be established.");
                    return;
                }
                onStatusChanged(getString(R.string.vpn_connected, proxy.getHost(), proxy.getPort()), true);
                // A new start with another ProxyUrl, made before this worker saw IsRunning
                // cleared, connects again through the new proxy.
                while (IsRunning && proxyUrl.equals(ProxyUrl)) {
                    Thread.sleep(100);
                }
            }
        } catch (Exception e) {
            writeLog("Error: " + e);
        } finally {
            // Every exit ends here: a normal stop, a failed establish or an exception.
            dispose();
        }
    }

    private ParcelFileDescriptor establishVPN(String host, int port) {
        Builder builder = new Builder();
        builder.setSession(getString(R.string.app_name));
        // A /32 prefix gives the interface that one address only.
        builder.addAddress(VPN_ADDRESS, 32);
        // Builder.setHttpProxy came with Android 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setHttpProxy(ProxyInfo.buildDirectProxy(host, port));
        }
        return builder.establish();
    }

    private void closeInterface() {
        if (m_VPNInterface != null) {
            try {
                m_VPNInterface.close();
            } catch (IOException e) {
                writeLog("Error: " + e);
            }
            m_VPNInterface = null;
        }
    }

    private void dispose() {
        closeInterface();
        IsRunning = false;
        onStatusChanged(getString(R.string.vpn_stopped), false);
        // Cleared so that a later onStartCommand starts a fresh worker.
        m_VPNThread = null;
        stopSelf();
    }

    private void writeLog(final String log) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                for (onStatusChangedListener listener : m_OnStatusChangedListeners.keySet()) {
                    listener.onLogReceived(log);
                }
            }
        });
    }

    private void onStatusChanged(final String status, final boolean isRunning) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                for (onStatusChangedListener listener : m_OnStatusChangedListeners.keySet()) {
                    listener.onStatusChanged(status, isRunning);
                }
            }
        });
    }
}
