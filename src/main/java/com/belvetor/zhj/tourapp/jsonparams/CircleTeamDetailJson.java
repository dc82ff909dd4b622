package com.belvetor.zhj.tourapp.jsonparams;

public class CircleTeamDetailJson {
    private int circleTeamId;

    public int getCircleTeamId() {
        return circleTeamId;
    }

    public void setCircleTeamId(int circleTeamId) {
        this.circleTeamId = circleTeamId;
    }
}
