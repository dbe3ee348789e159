/*
 * Holds one dare text together with the audience it fits: how many people it targets, its language
 * and country, and two int fields, hasStranges and areBar. An object is filled either through the
 * setters or through the one-argument constructor.
 */
package net.milanex.drinkordare.data.pojo;

public class Dare {

    private String dare;
    private int people;
    private String lang; //Language that the dare is.
    private String country;
    /**
     * Stored as an int rather than a boolean, as is areBar; nothing in this class limits either to
     * 0 or 1.
     */
    private int hasStranges;
    private int areBar;

    public Dare() {

    }

    /**
     * Sets only the text; people, hasStranges and areBar stay 0, and lang and country stay null.
     */
    public Dare(String dare) {
        this.dare = dare;
    }

    public String getDare() {
        return dare;
    }

    public void setDare(String dare) {
        this.dare = dare;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getHasStranges() {
        return hasStranges;
    }

    public void setHasStranges(int hasStranges) {
        this.hasStranges = hasStranges;
    }

    public int getAreBar() {
        return areBar;
    }

    public void setAreBar(int areBar) {
        this.areBar = areBar;
    }
}
