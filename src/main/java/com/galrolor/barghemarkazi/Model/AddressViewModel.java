/*
 * Holds one address row as read from the reply JSON. It has no setters and no constructor that
 * takes values, so fields are set by name from matching JSON keys. A missing key leaves null, or 0
 * for id.
 */
package com.galrolor.barghemarkazi.Model;

/**
 * A saved address of the user (also a customer row of a marketer); stateCode is the zone
 * code.
 */
public class AddressViewModel {
    private int id;
    private String city;
    private String state;
    /**
     * The field name must equal its JSON key exactly. Renaming it changes which key fills it.
     */
    private String stateCode;
    private String codPosti;
    private String address;
    private String telephone;
    private String name;
    private String family;

    public int getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getCodPosti() {
        return codPosti;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }
}
