package com.tormeria.nuringcare.entity.res.ht;

/**
 * A recorder found by the Bluetooth scan; status 1 marks the selected one.
 */
public class JLYBean {
    private String name;
    private String address;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
