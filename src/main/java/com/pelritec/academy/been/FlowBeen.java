package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * A step of a month game sign-up; stepNo is compared as text.
 */
public class FlowBeen implements Serializable {
    private String stepNo;
    private String stepName;
    private String stepTime;

    public String getStepNo() {
        return stepNo;
    }

    public String getStepName() {
        return stepName;
    }

    public String getStepTime() {
        return stepTime;
    }
}
