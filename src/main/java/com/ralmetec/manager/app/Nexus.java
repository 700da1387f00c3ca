/*
 * Groups six device-description strings into one fixed array in constructor order (name, company,
 * version, api, storage, inches), so callers read each field by index 0 to 5.
 */
package com.ralmetec.manager.app;

public class Nexus {
    public final String[] data;

    public Nexus(String name, String company, String version, String api, String storage, String inches) {
        data = new String[(6)];
        data[0] = name;
        data[1] = company;
        data[2] = version;
        data[3] = api;
        data[4] = storage;
        data[5] = inches;
    }
}
