/*
 * Empty abstract class; subclasses inherit no fields or methods from it.
 */
package ai.gardetor.app.botcreation.ui.facts;

public abstract class FactsBase {
}
