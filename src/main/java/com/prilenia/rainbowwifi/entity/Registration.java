/*
 * Holds one FCM destination record: the device's wifiTel and imsiNo, the token, the tour code and
 * return day, and an optional hotel and island given as nullable Integer ids with their names.
 * These nine values come from the constructor and have getters but no setters. registrationId is
 * the one value assigned afterwards, through setRegistrationId. equals, hashCode and toString all
 * leave registrationId out, so records are compared by content alone.
 */
package com.prilenia.rainbowwifi.entity;

import java.util.Objects;

/**
 * FCM送信先エンティティ
 */
public final class Registration {
    /**
     * Defaults to 0 until setRegistrationId assigns it.
     */
    private long registrationId;

    private String wifiTel;

    private String imsiNo;

    private String token;

    private String tourCode;

    private String returnDay;

    /**
     * hotelId and islandId are boxed so that a missing value can be null; equals treats two nulls
     * as equal and hashCode counts null as 0.
     */
    private Integer hotelId;

    private String hotelName;

    private Integer islandId;

    private String islandName;

    /**
     * コンストラクター
     */
    public Registration(String wifiTel,
                        String imsiNo,
                        String token,
                        String tourCode,
                        String returnDay,
                        Integer hotelId,
                        String hotelName,
                        Integer islandId,
                        String islandName) {
        this.wifiTel = wifiTel;
        this.imsiNo = imsiNo;
        this.token = token;
        this.tourCode = tourCode;
        this.returnDay = returnDay;
        this.hotelId = hotelId;
        this.hotelName = hotelName;
        this.islandId = islandId;
        this.islandName = islandName;
    }

    public final String getWifiTel() {
        return this.wifiTel;
    }

    public final String getImsiNo() {
        return this.imsiNo;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getTourCode() {
        return this.tourCode;
    }

    public final String getReturnDay() {
        return this.returnDay;
    }

    public final Integer getHotelId() {
        return this.hotelId;
    }

    public final String getHotelName() {
        return this.hotelName;
    }

    public final Integer getIslandId() {
        return this.islandId;
    }

    public final void setRegistrationId(long registrationId) {
        this.registrationId = registrationId;
    }

    public final long getRegistrationId() {
        return this.registrationId;
    }

    public final String getIslandName() {
        return this.islandName;
    }

    public String toString() {
        return "Registration(wifiTel=" + this.wifiTel + ", imsiNo=" + this.imsiNo + ", token=" + this.token + ", tourCode=" + this.tourCode + ", returnDay=" + this.returnDay + ", hotelId=" + this.hotelId + ", hotelName=" + this.hotelName + ", islandId=" + this.islandId + ", islandName=" + this.islandName + ")";
    }

    /**
     * Folds the nine fields into a base-31 polynomial in constructor order, with null counting as
     * 0, and adds islandName last without a final multiply. For example, with only hotelId set to
     * 1, the running value becomes 1 * 31 = 31. It is then multiplied by 31 twice more as
     * hotelName and islandId are folded in, giving 29791.
     */
    public int hashCode() {
        String text = this.wifiTel;
        int first = (text != null ? text.hashCode() : 0) * 31;
        text = this.imsiNo;
        int second = (first + (text != null ? text.hashCode() : 0)) * 31;
        text = this.token;
        first = (second + (text != null ? text.hashCode() : 0)) * 31;
        text = this.tourCode;
        second = (first + (text != null ? text.hashCode() : 0)) * 31;
        text = this.returnDay;
        first = (second + (text != null ? text.hashCode() : 0)) * 31;
        Integer number = this.hotelId;
        second = (first + (number != null ? number.hashCode() : 0)) * 31;
        text = this.hotelName;
        first = (second + (text != null ? text.hashCode() : 0)) * 31;
        number = this.islandId;
        second = (first + (number != null ? number.hashCode() : 0)) * 31;
        text = this.islandName;
        return second + (text != null ? text.hashCode() : 0);
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Registration) {
                Registration other = (Registration)object;
                // Every field must match, including the token, so two records for the same device
                // with different tokens are not equal.
                if (Objects.equals(this.wifiTel, other.wifiTel) && Objects.equals(this.imsiNo, other.imsiNo) && Objects.equals(this.token, other.token) && Objects.equals(this.tourCode, other.tourCode) && Objects.equals(this.returnDay, other.returnDay) && Objects.equals(this.hotelId, other.hotelId) && Objects.equals(this.hotelName, other.hotelName) && Objects.equals(this.islandId, other.islandId) && Objects.equals(this.islandName, other.islandName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
