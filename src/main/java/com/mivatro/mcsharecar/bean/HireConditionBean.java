package com.mivatro.mcsharecar.bean;

/**
 * A hire type: "1" 24 hours and "2" 12 hours for timePrice yuan, "0" by the minute.
 */
public class HireConditionBean {
    /**
     * A String code; test with equals, e.g. "0".equals(hireType) for per-minute hire.
     */
    private String hireType;
    private double timePrice;
    private String remark;

    public String getHireType() {
        return hireType;
    }

    public double getTimePrice() {
        return timePrice;
    }

    public String getRemark() {
        return remark;
    }
}
