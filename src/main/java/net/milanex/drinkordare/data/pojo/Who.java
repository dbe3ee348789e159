package net.milanex.drinkordare.data.pojo;

/**
 * Who drinks or dares in a round. Its people count filters the drinks, challenges and dares.
 */
public class Who {

    private String who;
    private int people;
    private String lang; //Language that the who is.
    private String country;

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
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
}
