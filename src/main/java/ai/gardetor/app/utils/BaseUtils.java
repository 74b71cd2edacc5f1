/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package ai.gardetor.app.utils;

public abstract class BaseUtils {
}
