package com.prilenia.rainbowwifi.util;

/**
 * The Wi-Fi router's phone number: read from the SIM, checked, and shown as the user's ID.
 */
public final class IdFormatter {
    private IdFormatter() {
    }

    /**
     * Digits only, with the country code +81 turned into the domestic 0; null stays null.
     */
    public static String formatPhoneNumber(String lineNumber) {
        if (lineNumber == null) {
            return null;
        }
        String digits = lineNumber.replaceAll("[^0-9+]", "");
        if (digits.startsWith("+81")) {
            return "0" + digits.substring(3);
        }
        return digits.replace("+", "");
    }

    /**
     * A valid number is a domestic one: 0 and nine or ten more digits.
     */
    public static boolean isInvalidPhoneNumber(String phoneNumber) {
        return phoneNumber == null || !phoneNumber.matches("0[0-9]{9,10}");
    }

    /**
     * 09012345678 becomes 090-1234-5678; other numbers are shown as they are.
     */
    public static String format(String phoneNumber) {
        if (phoneNumber == null || !phoneNumber.matches("[0-9]{11}")) {
            return phoneNumber;
        }
        return phoneNumber.substring(0, 3) + "-" + phoneNumber.substring(3, 7) + "-" + phoneNumber.substring(7);
    }

    public static String formatId(String phoneNumber) {
        return format(phoneNumber);
    }
}
