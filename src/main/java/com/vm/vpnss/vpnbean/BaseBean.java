/*
 * Common BmobObject base type shared by the app's stored beans.
 */
package com.vm.vpnss.vpnbean;

import cn.bmob.v3.BmobObject;

public class BaseBean extends BmobObject {
}
