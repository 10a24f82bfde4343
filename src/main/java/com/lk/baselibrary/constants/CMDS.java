package com.lk.baselibrary.constants;

/**
 * Names of the commands sent to a watch through the server.
 */
public class CMDS {
    public static final String CMD_QUERY_HEART = "queryHeartRate";
    public static final String CMD_SET_HEART = "setHeartRate";
    public static final String CMD_QUERY_TEMPERATURE = "queryBodyTemperature";
    public static final String CMD_SET_TEMPERATURE = "setBodyTemperature";
    public static final String CMD_SET_STEP_SWITCH = "setStepSwitch";
}
