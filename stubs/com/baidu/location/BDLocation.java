// Stand-in for Baidu's location fix (com.baidu.location.BDLocation).
package com.baidu.location;

public class BDLocation {
    /** Location type of a satellite fix. */
    private static final int TypeGpsLocation = 61;

    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    /**
     * Always 61 here; Baidu's SDK returns each fix's actual type.
     */
    public int getLocType() {
        return TypeGpsLocation;
    }
}
