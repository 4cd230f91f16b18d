package com.payumoney.core;

/**
 * Stand-in for the PayUmoney SDK (not served by any registry here): the SDK's configuration singleton (c()). The app sets the done-button text
 * (o) and the payment screen's title (p).
 */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public String doneButtonText;
    public String payUmoneyActivityTitle;

    public static a_2 c() {
        return INSTANCE;
    }

    public void o(String doneButtonText) {
        this.doneButtonText = doneButtonText;
    }

    public void p(String title) {
        this.payUmoneyActivityTitle = title;
    }
}
