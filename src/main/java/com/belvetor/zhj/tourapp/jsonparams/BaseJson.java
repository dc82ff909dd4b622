/*
 * Supplies subclasses with a float Version field that defaults to 1 unless set.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class BaseJson {

    /**
     * Version : 1
     */

    private float Version = 1;

    public float getVersion() {
        return Version;
    }

    public void setVersion(float Version) {
        this.Version = Version;
    }
}
