/*
 * Declares the single method through which MainActivity receives its injected fields.
 */
package tv.galbera.app.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
