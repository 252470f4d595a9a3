/*
 * Declares the single method through which SplashActivity receives its injected fields.
 */
package tv.galbera.app.ui;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
