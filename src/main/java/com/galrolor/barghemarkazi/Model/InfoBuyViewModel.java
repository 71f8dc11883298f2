/*
 * Reply row for an address being edited. It has getters only, so any field absent from the reply
 * stays 0 or null.
 */
package com.galrolor.barghemarkazi.Model;

/**
 * One saved address, returned for editing; code is its zone code.
 */
public class InfoBuyViewModel {
    private int status;
    private String postcode;
    private String address_1;
    private String city;
    private String code;

    public int getStatus() {
        return status;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getAddress_1() {
        return address_1;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }
}
