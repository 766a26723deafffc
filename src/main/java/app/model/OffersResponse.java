/*
 * The offers answer; HomeFragment lists the titles and looks up ids by position.
 */
package app.model;

import java.util.List;

public class OffersResponse extends BaseResponse {
    private List<Offer> offers;

    public List<Offer> getOffers() {
        return offers;
    }
}
