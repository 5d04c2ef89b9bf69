package app.home;

/**
 * BaseActivity casts its generated component to this type to inject HomeActivity.
 */
public interface ComponentInjector {
    /** 注入 HomeActivity 字段 */
    void inject(HomeActivity activity);
}
