/*
 * Bmob record pairing a connection address string with its display name. The getters and setters
 * do no validation, so either value is null until set.
 */
package com.vm.vpnss.vpnbean;

public class AdAddress extends BaseBean {
    private String connectAddress;
    //地址备注名
    private String addressName;

    public String getConnectAddress() {
        return connectAddress;
    }

    public void setConnectAddress(String connectAddress) {
        this.connectAddress = connectAddress;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }
}
