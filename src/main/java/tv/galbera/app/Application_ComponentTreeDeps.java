/*
 * Empty final class with no fields, constructors or methods.
 */
package tv.galbera.app;

public final class Application_ComponentTreeDeps {
}
