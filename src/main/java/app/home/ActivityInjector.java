package app.home;

/**
 * InjectableFragment casts its generated component to this type to inject HomeFragment.
 */
public interface ActivityInjector {
    /** 注入 HomeFragment 字段 */
    void inject(HomeFragment fragment);
}
