package com.prilenia.rainbowwifi.dto;

import java.util.List;

/**
 * master/hotels.json: the islands, hotels and keywords of the login screen's spinners.
 */
public final class HotelsAndIslands {
    private List<Islands> islands;
    private List<Hotels> hotels;
    private List<Keywords> keywords;

    public List<Islands> getIslands() {
        return islands;
    }

    public List<Hotels> getHotels() {
        return hotels;
    }

    public List<Keywords> getKeywords() {
        return keywords;
    }
}
