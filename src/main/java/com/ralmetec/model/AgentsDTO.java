/*
 * Gson target for the "agents" array of strings. The list stays null when the key is missing, so
 * check it before iterating.
 */
package com.ralmetec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getAgents: the agents a withdrawal can be requested from, as plain strings.
 */
public class AgentsDTO {

    @SerializedName("agents")
    private List<String> agents;

    public List<String> getAgents() {
        return agents;
    }

    public void setAgents(List<String> agents) {
        this.agents = agents;
    }
}
