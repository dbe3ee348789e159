// Stand-in for the in-app billing helper's result, which can't be had here: a response code and message.
package net.milanex.drinkordare.util.billing.util;

public class IabResult {

    private int mResponse;
    private String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }
}
