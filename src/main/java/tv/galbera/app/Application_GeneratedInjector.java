package tv.galbera.app;

/**
 * Injects members into the application.
 */
public interface Application_GeneratedInjector {
    /**
     * Called once with the application instance so its injected members are filled from the
     * singleton component.
     */
    void injectApplication(Application application);
}
