/*
 * Fills MainActivity's app field from an Application provider, asking the provider for a value
 * each time injectMembers runs.
 */
package tv.galbera.app.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.galbera.app.Application;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Application> appProvider;

  public MainActivity_MembersInjector(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Application> appProvider) {
    return new MainActivity_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() is called on every injection, so the provider's scoping decides whether instances
    // share one Application.
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(MainActivity instance, Application app) {
    // The field is written directly, so app cannot be private in MainActivity.
    instance.app = app;
  }
}
