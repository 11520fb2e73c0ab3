/*
 * Holds one project place. Only name, address and the two coordinates have setters, so those four
 * can be changed locally, while the contact name, mobile and picture stay as received.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A place of a project shown on the map and in the location list: name, address and coordinates
 * (strings, as the server sends them), with the contact person.
 */
public class RProjectChild implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String address;
    /**
     * Coordinates are kept as text, so drawing them on a map means parsing them to double; an
     * empty or malformed value fails that parse.
     */
    private String latitude;
    private String longitude;
    private String memberName;
    private String mobile;
    private String picture;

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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPicture() {
        return picture;
    }
}
