/*
 * Anchors the Hilt component tree for App, and lists no dependency entries.
 */
package ai.gardetor.app;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps()
public final class App_ComponentTreeDeps {
}
