/*
 * Abstract class with no members, so it is only ever used through subclasses.
 */
package ai.gardetor.app.core.analytics;

public abstract class AnalyticsEvent {
}
