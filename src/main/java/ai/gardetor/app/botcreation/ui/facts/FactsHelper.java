/*
 * Offers a static init() with an empty body, so calling it has no effect.
 */
package ai.gardetor.app.botcreation.ui.facts;

public abstract class FactsHelper {

    public static void init() {
    }
}
