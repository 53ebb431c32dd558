/*
 * Bmob record for a VIP connection address and its display name. AddressSelectVIPAdapter holds
 * these in its list.
 */
package com.vm.vpnss.vpnbean;

public class VIPAddress extends BaseBean {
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
