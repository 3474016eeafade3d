/*
 * Holds one nullable Long offline service order id, read and written through a plain getter and
 * setter.
 */
package com.tormeria.nuringcare;

public class StartNurseEntityHint {
    private Long offlineServiceOrderId;

    public Long getOfflineServiceOrderId() {
        return offlineServiceOrderId;
    }

    public void setOfflineServiceOrderId(Long offlineServiceOrderId) {
        this.offlineServiceOrderId = offlineServiceOrderId;
    }
}
