package com.tormeria.nuringcare.entity.res.ht.data;

/**
 * One row of appointmentConditionList; the same fields as a service-list row.
 */
public class AppointmentConditionData extends AppointmentServerData.AppointmentServerListDtoListDTO {
}
