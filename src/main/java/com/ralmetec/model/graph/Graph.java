/*
 * Gson target holding the "dashboard" object; null when the key is missing. toString relies on
 * Dashboard's own toString.
 */
package com.ralmetec.model.graph;

import com.google.gson.annotations.SerializedName;

public class Graph {

    @SerializedName("dashboard")
    private Dashboard dashboard;

    public Dashboard getDashboard() {
        return dashboard;
    }

    public void setDashboard(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public String toString() {
        return "Graph{" +
                "dashboard=" + dashboard +
                '}';
    }
}
