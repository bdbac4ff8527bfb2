/*
 * One hotel of the master list, tied to one island and one keyword by their ids.
 */
package com.prilenia.rainbowwifi.dto;

public final class Hotels {
    private int id;
    private String name_jp;
    private int island_id;
    private int keyword_id;

    public int getId() {
        return id;
    }

    public String getName_jp() {
        return name_jp;
    }

    public int getIsland_id() {
        return island_id;
    }

    public int getKeyword_id() {
        return keyword_id;
    }
}
