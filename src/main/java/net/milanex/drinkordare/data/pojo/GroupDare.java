package net.milanex.drinkordare.data.pojo;

/**
 * A dare for a group; GroupDAO returns no rows of it yet.
 */
public class GroupDare {

}
