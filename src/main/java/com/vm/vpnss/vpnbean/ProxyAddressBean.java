/*
 * Bmob record pairing a proxy connection address with its display name. It has the same fields as
 * AdAddress and VIPAddress but is a separate type.
 */
package com.vm.vpnss.vpnbean;

public class ProxyAddressBean extends BaseBean {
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
