/*
 * Holds a city name and an IP address as strings, exposed through getters only.
 */
package com.norvonia.togo.bean;

/**
 * 按 IP 得到的城市
 */
public class IPCityTest {

    private String city_name;
    private String ip;

    public String getCity_name() {
        return city_name;
    }

    public String getIp() {
        return ip;
    }
}
