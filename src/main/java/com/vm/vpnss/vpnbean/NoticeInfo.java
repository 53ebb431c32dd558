/*
 * Bmob record carrying a single HTML string for a notice.
 */
package com.vm.vpnss.vpnbean;

public class NoticeInfo extends BaseBean {
    private String webHtml;

    public String getWebHtml() {
        return webHtml;
    }

    public void setWebHtml(String webHtml) {
        this.webHtml = webHtml;
    }
}
