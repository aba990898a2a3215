package com.mivatro.mcsharecar.bean;

/**
 * A notice about a return area (enclosure) shown on the map.
 */
public class Enclosure {
    /**
     * The fields have no setters and are filled only by reflection.
     */
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
