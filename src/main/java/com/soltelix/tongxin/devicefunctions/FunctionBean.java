package com.soltelix.tongxin.devicefunctions;

/**
 * One tile of the watch function grid: its icon, its name and the function code a tap reports.
 */
public class FunctionBean {
    private int funIcon;
    private String funName;
    private String functionType;

    public FunctionBean(int funIcon, String funName, String functionType) {
        this.funIcon = funIcon;
        this.funName = funName;
        this.functionType = functionType;
    }

    public int getFunIcon() {
        return funIcon;
    }

    public void setFunIcon(int funIcon) {
        this.funIcon = funIcon;
    }

    public String getFunName() {
        return funName;
    }

    public String getFunctionType() {
        return functionType;
    }
}
