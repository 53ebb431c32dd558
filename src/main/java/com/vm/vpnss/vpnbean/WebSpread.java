/*
 * Holds the popup's settings as loaded from its record: the show flag that gates it, the HTML
 * body, a title and two button labels, all read-only here.
 */
package com.vm.vpnss.vpnbean;

/**
 * Bmob record of the app promotion popup: shown on connect when show is true.
 */
public class WebSpread extends BaseBean {
    private boolean show;
    private String webHtml;
    private String title;
    private String cancelText;
    private String confirmText;

    public boolean isShow() {
        return show;
    }

    public String getWebHtml() {
        return webHtml;
    }

    public String getTitle() {
        return title;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }
}
