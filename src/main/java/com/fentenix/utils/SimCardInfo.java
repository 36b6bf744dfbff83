package com.fentenix.utils;

/**
 * What the SIM card tells about itself: its operator code and name and its country.
 */
public class SimCardInfo {

    /** The card's details as one line of text. */
    public static class Info {
        private final String text;

        Info(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    private final Info info;

    public SimCardInfo(String operator, String operatorName, String countryIso) {
        info = new Info(operator + "|" + operatorName + "|" + countryIso);
    }

    public Info getInfo() {
        return info;
    }
}
