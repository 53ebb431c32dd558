package com.vm.vpnss.vpnbean;

/**
 * Bmob record of the share settings, included with AppMessage as shareID. The app reads none of
 * its fields yet.
 */
public class Share extends BaseBean {
}
