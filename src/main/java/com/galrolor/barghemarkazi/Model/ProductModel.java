/*
 * Getter-only product row, so every value comes from a reply. Prices and sum are floats; counts,
 * priority and the paging offset are ints. A field the reply leaves out reads as 0 or null.
 */
package com.galrolor.barghemarkazi.Model;

/**
 * One product row of a product list: price1 is the list price, price2 the discounted
 * price (0 = none), tedad the stock (or the quantity in a basket line), sum the line total of a
 * basket line and start the offset of the next page of a paged list.
 */
public class ProductModel {
    private int id;
    private String name;
    private String model;
    private String description;
    private String photo;
    private float price1;
    /**
     * Because 0 means no discount, a reply that omits price2 shows the item at price1 alone.
     */
    private float price2;
    private int tedad;
    private int priority;
    private float sum;
    private int start;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public float getPrice1() {
        return price1;
    }

    public float getPrice2() {
        return price2;
    }

    public int getTedad() {
        return tedad;
    }

    public int getPriority() {
        return priority;
    }

    public float getSum() {
        return sum;
    }

    public int getStart() {
        return start;
    }
}
