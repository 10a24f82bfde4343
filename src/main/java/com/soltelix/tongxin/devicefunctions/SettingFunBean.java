package com.soltelix.tongxin.devicefunctions;

/**
 * One row of the watch settings list: a switch (whatType 111) or an option (112), keyed by its
 * function code.
 */
public class SettingFunBean {
    public static final int TYPE_SWITCH = 111;
    public static final int TYPE_OPTION = 112;

    private String funName;
    private String funType;
    private int whatType;
    private boolean turnStatus;
    private String currentOption;

    public SettingFunBean(String funName, String funType, int whatType) {
        this.funName = funName;
        this.funType = funType;
        this.whatType = whatType;
    }

    public String getFunName() {
        return funName;
    }

    public String getFunType() {
        return funType;
    }

    public int getWhatType() {
        return whatType;
    }

    public boolean isTurnStatus() {
        return turnStatus;
    }

    public void setTurnStatus(boolean turnStatus) {
        this.turnStatus = turnStatus;
    }

    public String getCurrentOption() {
        return currentOption;
    }

    public void setCurrentOption(String currentOption) {
        this.currentOption = currentOption;
    }
}
