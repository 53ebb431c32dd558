/*
 * Bmob record for sign-in tracking: the date of the current sign-in plus an int count. Both are
 * plain stored values, with no update logic here.
 */
package com.vm.vpnss.vpnbean;

import java.util.Date;

public class SignDateBean extends BaseBean {
    private Date currentSignDate;

    //连续签到天数
    private int seriesSign;

    public Date getCurrentSignDate() {
        return currentSignDate;
    }

    public void setCurrentSignDate(Date currentSignDate) {
        this.currentSignDate = currentSignDate;
    }

    public int getSeriesSign() {
        return seriesSign;
    }

    public void setSeriesSign(int seriesSign) {
        this.seriesSign = seriesSign;
    }
}
