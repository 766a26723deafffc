/*
 * The offer answer: BaseResponse fields plus the offer's url.
 */
package app.model;

public class OfferResponse extends BaseResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
