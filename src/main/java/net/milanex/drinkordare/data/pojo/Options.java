/*
 * An empty class that declares no fields or methods.
 */
package net.milanex.drinkordare.data.pojo;

public class Options {

}
