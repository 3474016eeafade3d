/*
 * Callbacks for navigating to a longitude/latitude pair, handling a clicked appointment item,
 * dialing a phone number, and communicating.
 */
package com.tormeria.nuringcare.inter;

import com.tormeria.nuringcare.entity.res.ht.data.AppointmentConditionData;

public interface MapNavigateListener {
    void navigate(Double lng, Double lat);

    void onItemClick(AppointmentConditionData item);

    void callPhone(String phone);

    void communicate(int type, String viewId, int position);
}
