/*
 * Holds one team id, 0 until setMallTeamId is called.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class MallTeamDetailJson {
    private int mallTeamId;

    public int getMallTeamId() {
        return mallTeamId;
    }

    public void setMallTeamId(int mallTeamId) {
        this.mallTeamId = mallTeamId;
    }
}
