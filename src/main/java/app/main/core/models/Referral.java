/*
 * One referred user's name and date, both strings from the referrals answer.
 */
package app.main.core.models;

public class Referral {
    private String name;
    private String date;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
