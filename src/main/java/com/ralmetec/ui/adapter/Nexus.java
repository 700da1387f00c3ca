/*
 * Keeps the six constructor arguments in one public array in argument order, so name is data[0]
 * and inches is data[5].
 */
package com.ralmetec.ui.adapter;

public class Nexus {

    public final String[] data;

    public Nexus(String name, String company, String version, String api, String storage, String inches)
    {
        data = new String[] {
                name,
                company,
                version,
                api,
                storage,
                inches
        };
    }

}
