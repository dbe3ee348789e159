/*
 * Bundles the three picks of one round, a Who, a Drink and a Dare. GameRN.getRandomGameObjects
 * fills them in that order, and each field stays null until its setter runs.
 */
package net.milanex.drinkordare.data.pojo;

public class GameObjects {
    private Who who;
    private Drink drink;
    private Dare dare;

    public Who getWho() {
        return who;
    }

    public void setWho(Who who) {
        this.who = who;
    }

    public Drink getDrink() {
        return drink;
    }

    public void setDrink(Drink drink) {
        this.drink = drink;
    }

    public Dare getDare() {
        return dare;
    }

    public void setDare(Dare dare) {
        this.dare = dare;
    }
}
