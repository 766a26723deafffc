/*
 * One offer: the id sent to the offer call and the title HomeFragment lists.
 */
package app.model;

public class Offer {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
