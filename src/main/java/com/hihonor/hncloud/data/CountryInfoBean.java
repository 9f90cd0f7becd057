package com.hihonor.hncloud.data;

import java.util.List;

/** One site group of the country asset: its name and the country codes it serves. */
public class CountryInfoBean {
    private String name;
    private List<String> countries;

    public String getName() {
        return name;
    }

    public List<String> getCountries() {
        return countries;
    }
}
