/*
 * Holds the app-specific C2D_MESSAGE permission name as a string constant.
 */
package net.milanex.drinkordare;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "net.milanex.drinkordare.permission.C2D_MESSAGE";
    }
}
