/*
 * Read-only data row. Its fields are private, it has getters only and no constructor, so values
 * reach it only by reflection when a server reply is turned into objects. Any field the reply
 * omits keeps its default of 0, 0.0 or null.
 */
package com.galrolor.barghemarkazi.Model;

/**
 * One row for invoices and orders, coupons and credits, zones, customer groups and the
 * shipping and payment methods. For a zone, description holds the zone code.
 */
public class FaktorViewModel {
    private int id;
    private String title;
    private String description;
    /**
     * BasketPaymentListener reads price from the row whose description is "total" and treats it as
     * the payable amount.
     */
    private float price;
    private float price2;
    private String date;
    private String address;
    private int order_status_id;
    private int order_status_pay;
    private String refid_pay;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public float getPrice() {
        return price;
    }

    public float getPrice2() {
        return price2;
    }

    public String getDate() {
        return date;
    }

    public String getAddress() {
        return address;
    }

    public int getOrder_status_id() {
        return order_status_id;
    }

    public int getOrder_status_pay() {
        return order_status_pay;
    }

    public String getRefid_pay() {
        return refid_pay;
    }
}
