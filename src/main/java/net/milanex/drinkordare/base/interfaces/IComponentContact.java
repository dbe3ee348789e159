/*
 * Declares one callback that reports an action's component, code, success and values.
 */
package net.milanex.drinkordare.base.interfaces;

public interface IComponentContact {

    void contactComponent(Class componentName, int action, boolean success, Object... params);
}
