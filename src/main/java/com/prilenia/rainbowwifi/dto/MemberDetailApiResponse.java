package com.prilenia.rainbowwifi.dto;

/**
 * The tour order of a member: status "OK" with its data, or another status when none is found.
 */
public final class MemberDetailApiResponse {
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static final class Data {
        private String tour_code;
        private String return_day;

        public String getTour_code() {
            return tour_code;
        }

        public String getReturn_day() {
            return return_day;
        }
    }
}
