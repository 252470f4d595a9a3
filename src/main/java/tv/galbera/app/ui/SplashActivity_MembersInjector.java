/*
 * Fills SplashActivity's app and userPreferencesService fields from two providers. injectMembers
 * asks each provider for a value and hands it to a static setter. Either setter can also be called
 * on its own to set just that field.
 */
package tv.galbera.app.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.galbera.app.Application;
import tv.galbera.app.network.IUserPreferencesService;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Application> appProvider;

  private final Provider<IUserPreferencesService> userPreferencesServiceProvider;

  public SplashActivity_MembersInjector(Provider<Application> appProvider,
      Provider<IUserPreferencesService> userPreferencesServiceProvider) {
    this.appProvider = appProvider;
    this.userPreferencesServiceProvider = userPreferencesServiceProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<Application> appProvider,
      Provider<IUserPreferencesService> userPreferencesServiceProvider) {
    return new SplashActivity_MembersInjector(appProvider, userPreferencesServiceProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // If the second provider's get() throws, app has already been assigned and stays set on the
    // instance.
    injectApp(instance, appProvider.get());
    injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
  }

  public static void injectApp(SplashActivity instance, Application app) {
    instance.app = app;
  }

  public static void injectUserPreferencesService(SplashActivity instance,
      IUserPreferencesService userPreferencesService) {
    // The field is written directly, so userPreferencesService must be visible within this
    // package.
    instance.userPreferencesService = userPreferencesService;
  }
}
