/*
 * Two callbacks keyed by appointment id, taking a status or a start value.
 */
package com.tormeria.nuringcare.activity.ht.iface;

public interface IHandlerEvent {
    void communication(String appointmentId,Integer status);
    void appointmentNo_Yes(String appointmentId,String start);
}
