/*
 * Two-way carrier: the app sets the fields a call needs, sends the object, and reads the reply
 * through getters. Setters and getters cover different fields. Several fields are send-only (pass,
 * mobile, coupon, tedad, lat, lang and others), and several can only be read (status,
 * status_group, wallet, giftCredits, GetWalletExpier). Unset int fields hold 0 and unset Strings
 * hold null. A reply that leaves out status therefore reads as 0, not -1.
 */
package com.galrolor.barghemarkazi.Model;

/**
 * Request body of every call to the shop server and the reply of most of them.
 * status -1 means success in every reply; the other fields carry what each call sends or
 * returns. JSON keys are the field names.
 */
public class PassViewModel {
    /**
     * pass has a setter but no getter, so it only travels from the app to the server.
     */
    private String pass;
    private String token;
    private String id_cat;
    private String name;
    private String family;
    private String email;
    private String mobile;
    private String address;
    private String city;
    private String state;
    private String post_code;
    /**
     * The JSON key is the field name as spelled, descriptin, so renaming the field changes what is
     * sent and read.
     */
    private String descriptin;
    private String coupon;
    private String check;
    private String customergroup;
    private String tozihat;
    private String birthDate;
    private String tokenNotfication;
    private int cod;
    private int tedad;
    private int start;
    private int idAddress;
    private int idPayment;
    private int idShipping;
    private int faktor;
    private int gif;
    private int help;
    private int sepan;
    private int idProductBasketoptionpay;
    private int idgarabtyBasketoptionpay;
    private int color;
    /**
     * lat and lang are send-only doubles with no getters; an unset one stays 0.0.
     */
    private double lat;
    private double lang;
    private int status;
    private int status_group;
    private float wallet;
    private float giftCredits;
    /**
     * The capitalised name GetWalletExpier is itself the key, and its getter is
     * getGetWalletExpier.
     */
    private float GetWalletExpier;

    /**
     * EditProfileCallback and EditProfileLoginCallback accept only -1. Any other value, including
     * the 0 of a reply with no status, counts as a rejection.
     */
    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getId_cat() {
        return id_cat;
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getEmail() {
        return email;
    }

    /**
     * EditProfileCallback.fillForm splits this on "/" and needs three parts, e.g. "d/m/y" fills
     * the day, month and year inputs with d, m and y.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public String getDescriptin() {
        return descriptin;
    }

    public String getAddress() {
        return address;
    }

    public int getCod() {
        return cod;
    }

    public int getStatus_group() {
        return status_group;
    }

    public int getSepan() {
        return sepan;
    }

    public int getIdShipping() {
        return idShipping;
    }

    public float getWallet() {
        return wallet;
    }

    public float getGiftCredits() {
        return giftCredits;
    }

    public float getGetWalletExpier() {
        return GetWalletExpier;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setId_cat(String id_cat) {
        this.id_cat = id_cat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public void setDescriptin(String descriptin) {
        this.descriptin = descriptin;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setCustomergroup(String customergroup) {
        this.customergroup = customergroup;
    }

    public void setTozihat(String tozihat) {
        this.tozihat = tozihat;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setTokenNotfication(String tokenNotfication) {
        this.tokenNotfication = tokenNotfication;
    }

    public void setCod(int cod) {
        this.cod = cod;
    }

    public void setTedad(int tedad) {
        this.tedad = tedad;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setIdAddress(int idAddress) {
        this.idAddress = idAddress;
    }

    public void setIdPayment(int idPayment) {
        this.idPayment = idPayment;
    }

    public void setIdShipping(int idShipping) {
        this.idShipping = idShipping;
    }

    public void setFaktor(int faktor) {
        this.faktor = faktor;
    }

    public void setGif(int gif) {
        this.gif = gif;
    }

    public void setHelp(int help) {
        this.help = help;
    }

    public void setSepan(int sepan) {
        this.sepan = sepan;
    }

    public void setIdProductBasketoptionpay(int idProductBasketoptionpay) {
        this.idProductBasketoptionpay = idProductBasketoptionpay;
    }

    public void setIdgarabtyBasketoptionpay(int idgarabtyBasketoptionpay) {
        this.idgarabtyBasketoptionpay = idgarabtyBasketoptionpay;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLang(double lang) {
        this.lang = lang;
    }
}
