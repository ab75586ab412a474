/*
 * An immutable event: cityName is fixed by the constructor and there is no setter, so a receiver
 * cannot change what other receivers see.
 */
package com.norvonia.togo.event;

/**
 * 城市选择页离开时广播的当前城市名
 */
public class CityEvent {
    private String cityName;

    public CityEvent(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
