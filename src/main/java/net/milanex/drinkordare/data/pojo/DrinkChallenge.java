package net.milanex.drinkordare.data.pojo;

/**
 * Fields are public and also have getters. Reading the seconds field directly gives seconds, but
 * getSeconds() gives milliseconds.
 */
public class DrinkChallenge {

    public String challange;
    public int people;
    public String lang; //Language that the challenge is.
    public String country; //The country that the challenge is
    public long seconds; //time to complete the challenge
    public String getChallange() {
        return challange;
    }

    public void setChallange(String challange) {
        this.challange = challange;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    //Returns the time in milliseconds
    public long getSeconds() {
        // Stored in seconds and returned in milliseconds, so 30 returns 30000. Pass seconds to
        // setSeconds, not this getter's result.
        return seconds * 1000;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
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
