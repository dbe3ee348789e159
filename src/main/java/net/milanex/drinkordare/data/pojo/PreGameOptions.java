/*
 * Carries two boolean flags chosen before a game, hasStrangers and areInBar, which GameRN saves to
 * and reads back from shared preferences.
 */
package net.milanex.drinkordare.data.pojo;

public class PreGameOptions {

    private boolean hasStrangers;
    private boolean areInBar;

    public PreGameOptions() {
    }

    public boolean hasStrangers() {
        return hasStrangers;
    }

    public void setHasStrangers(boolean hasStrangers) {
        this.hasStrangers = hasStrangers;
    }

    public boolean areInBar() {
        return areInBar;
    }

    public void setAreInBar(boolean areInBar) {
        this.areInBar = areInBar;
    }
}
