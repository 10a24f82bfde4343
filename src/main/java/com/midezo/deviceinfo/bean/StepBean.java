package com.midezo.deviceinfo.bean;

/**
 * One child on the step ranking board: place, name, avatar URL and step count.
 */
public class StepBean {
    private int ranking;
    private String name;
    private String image;
    private int num;

    public int getRanking() {
        return ranking;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }
}
