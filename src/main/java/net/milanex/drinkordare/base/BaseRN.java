package net.milanex.drinkordare.base;

import android.content.Context;

import net.milanex.drinkordare.base.interfaces.IComponentContact;

/**
 * Base of the business rules classes: keeps the context and the component to report to.
 */
public abstract class BaseRN {

    protected Context mContext;
    protected IComponentContact mContact;

    public BaseRN(Context context, IComponentContact contact) {
        mContext = context;
        mContact = contact;
    }
}
