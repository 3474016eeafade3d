/*
 * Holds three order counts as strings, so they can be shown as text directly but need parsing
 * before any arithmetic.
 */
package com.tormeria.nuringcare.entity.res;

/**
 * 上门服务单数量
 */
public class NurseOrderNoResEntity {
    private String pendingOrderCount;
    private String completedOrderCount;
    private String currentMonthCompletedOrderCount;

    public String getPendingOrderCount() {
        return pendingOrderCount;
    }

    public String getCompletedOrderCount() {
        return completedOrderCount;
    }

    public String getCurrentMonthCompletedOrderCount() {
        return currentMonthCompletedOrderCount;
    }
}
