/*
 * One keyword of the master list, with its id and name_jp.
 */
package com.prilenia.rainbowwifi.dto;

public final class Keywords {
    private int id;
    private String name_jp;

    public int getId() {
        return id;
    }

    public String getName_jp() {
        return name_jp;
    }
}
