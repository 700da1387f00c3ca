/*
 * Gson target for the "countries" array, one CountryDTO per element; null when the key is missing.
 */
package com.ralmetec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountriesDTO {

    @SerializedName("countries")
    private List<CountryDTO> countries;

    public List<CountryDTO> getCountries() {
        return countries;
    }

    public void setCountries(List<CountryDTO> countries) {
        this.countries = countries;
    }
}
