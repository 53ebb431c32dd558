/*
 * Plain holder for HTML content and a title. It does not extend BaseBean, so it is not a
 * BmobObject.
 */
package com.vm.vpnss.vpnbean;

public class WebViewBean {
    private String html;
    private String tiltle;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getTiltle() {
        return tiltle;
    }

    public void setTiltle(String tiltle) {
        this.tiltle = tiltle;
    }

}
