/*
 * Describes a drinking forfeit: an amount as free text plus its people count, language and
 * country, with an optional DrinkChallenge attached. GameRN attaches the challenge after picking
 * the drink, and getHowMuchWithChallenge joins both texts for display.
 */
package net.milanex.drinkordare.data.pojo;

public class Drink {

    private String country;

    private DrinkChallenge drinkChallenge;
    private String howMuch; //e.g.: 2 shots, 2 shots of whisky, 2 cups of wine. 2 litres of beer
    private int people;
    private String lang; //Language that the drink is.

    /**
     * Without a challenge this returns howMuch alone; with one, an amount "2 shots" and a
     * challenge text "in one go" give "2 shots {and} in one go", with the {and} token inserted
     * literally.
     */
    public String getHowMuchWithChallenge() {
        if (drinkChallenge != null) {
            return howMuch + " {and} " + drinkChallenge.getChallange();
        }
        return howMuch;
    }

    public String getHowMuch() {
        return this.howMuch;
    }

    public void setHowMuch(String howMuch) {
        this.howMuch = howMuch;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public DrinkChallenge getDrinkChallenge() {
        return drinkChallenge;
    }

    public void setDrinkChallenge(DrinkChallenge drinkChallenge) {
        this.drinkChallenge = drinkChallenge;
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
