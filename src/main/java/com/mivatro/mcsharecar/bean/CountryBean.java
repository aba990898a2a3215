package com.mivatro.mcsharecar.bean;

import java.util.List;

/**
 * A province of assets/city.json with its cities and their areas.
 */
public class CountryBean {
    /**
     * The fields have no setters and are filled only by reflection.
     */
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * A city and its areas.
     */
    public static class CityBean {
        private String name;
        /**
         * Areas are plain names, with no level below them.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
