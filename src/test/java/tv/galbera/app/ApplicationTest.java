/*
 * Checks under Robolectric that the running app holds Hilt's singleton component. It also checks
 * that the ApplicationModule factories hand back the very same Application and the same object
 * that getDataStore returns.
 */
package tv.galbera.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tv.galbera.app.di.ApplicationModule_ProvideApplicationFactory;
import tv.galbera.app.di.ApplicationModule_ProvideUserPreferencesRepositoryFactory;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
  @Test
  public void startsThroughHiltAndHandsOutItsRepository() {
    Application app = (Application) RuntimeEnvironment.getApplication();
    assertTrue(app.generatedComponent() instanceof Application_HiltComponents.SingletonC);
    Application provided = ApplicationModule_ProvideApplicationFactory
        .create(() -> app.getApplicationContext()).get();
    assertSame(app, provided);
    assertSame(app.getDataStore(),
        ApplicationModule_ProvideUserPreferencesRepositoryFactory.create(() -> provided).get());
  }
}
