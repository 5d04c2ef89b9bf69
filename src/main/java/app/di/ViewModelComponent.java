/*
 * Creates the view models a screen asks for, each wired to the app component's repository. The
 * constructor makes 22 ProviderFactory objects numbered 0 to 21. viewModelProviders maps each
 * view-model class name to one of them, and a factory's get switches on its number to call that
 * class's constructor. Every get builds a new view model, so any caching is left to the caller.
 * Three cases, 3, 8 and 9, also receive a fresh AppPreferences made by createPreferenceHelper.
 */
package app.di;


/**
 * A new one is built each time the supplier from ActivityComponent.getComponents runs, so two such
 * components never share provider objects.
 */
public final class ViewModelComponent extends ViewModelComponentBase {
    /**
     * Source of the repository provider that every case reads, and of the application object used
     * for preferences and the SNS login handler.
     */
    public final AppComponent appComponent;

    /**
     * Each factory field is created once per component and reused by the map, so two lookups of
     * one name reach the same provider object, yet each get still makes a new view model.
     */
    public final ProviderFactory factory0;

    public final ProviderFactory factory1;

    public final ProviderFactory factory2;

    public final ProviderFactory factory3;

    public final ProviderFactory factory4;

    public final ProviderFactory factory5;

    public final ProviderFactory factory6;

    public final ProviderFactory factory7;

    public final ProviderFactory factory8;

    public final ProviderFactory factory9;

    public final ProviderFactory factory10;

    public final ProviderFactory factory11;

    public final ProviderFactory factory12;

    public final ProviderFactory factory13;

    public final ProviderFactory factory14;

    public final ProviderFactory factory15;

    public final ProviderFactory factory16;

    public final ProviderFactory factory17;

    public final ProviderFactory factory18;

    public final ProviderFactory factory19;

    public final ProviderFactory factory20;

    public final ProviderFactory factory21;

    public ViewModelComponent(AppComponent appComponent,
            SessionComponent sessionComponent) {
        this.appComponent = appComponent;

        // Index values must stay 0 to 21 and line up with the switch in the provider and the keys
        // in the map below.
        this.factory0 = new ProviderFactory<>(appComponent, this, 0);

        this.factory1 = new ProviderFactory<>(appComponent, this, 1);

        this.factory2 = new ProviderFactory<>(appComponent, this, 2);

        this.factory3 = new ProviderFactory<>(appComponent, this, 3);

        this.factory4 = new ProviderFactory<>(appComponent, this, 4);

        this.factory5 = new ProviderFactory<>(appComponent, this, 5);

        this.factory6 = new ProviderFactory<>(appComponent, this, 6);

        this.factory7 = new ProviderFactory<>(appComponent, this, 7);

        this.factory8 = new ProviderFactory<>(appComponent, this, 8);

        this.factory9 = new ProviderFactory<>(appComponent, this, 9);

        this.factory10 = new ProviderFactory<>(appComponent, this, 10);

        this.factory11 = new ProviderFactory<>(appComponent, this, 11);

        this.factory12 = new ProviderFactory<>(appComponent, this, 12);

        this.factory13 = new ProviderFactory<>(appComponent, this, 13);

        this.factory14 = new ProviderFactory<>(appComponent, this, 14);

        this.factory15 = new ProviderFactory<>(appComponent, this, 15);

        this.factory16 = new ProviderFactory<>(appComponent, this, 16);

        this.factory17 = new ProviderFactory<>(appComponent, this, 17);

        this.factory18 = new ProviderFactory<>(appComponent, this, 18);

        this.factory19 = new ProviderFactory<>(appComponent, this, 19);

        this.factory20 = new ProviderFactory<>(appComponent, this, 20);

        this.factory21 = new ProviderFactory<>(appComponent, this, 21);
    }

    /**
     * Builds a new HashMap on each call. The 22 keys match the names in
     * ActivityComponent.getComponents, and ids are not put in numeric order, so a factory is found
     * by key, not by position. Example: the key app.cut.CutListViewModel maps to factory1, whose
     * get reaches case 1 and returns a CutListViewModel.
     */
    @Override
    public final java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> viewModelProviders() {
        // Keyed by view-model class name, as DelegatingViewModelFactory looks them up. The classes of
        // ids 1, 13, 14, 15 and 18 are not named in the sources; they hold the remaining single-repository
        // view models the screens create (21 added for the sixth).
        java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> builder = new java.util.HashMap<>();
        builder.put("app.cut.CutDetailViewModel", factory0);
        builder.put("search.SearchViewModel", factory2);
        builder.put("app.login.FindPasswordViewModel", factory3);
        builder.put("app.viewmodel.FinishRecyclerViewModel", factory4);
        builder.put("app.viewmodel.FinishViewModel", factory5);
        builder.put("app.main.viewmodel.MainViewModel", factory6);
        builder.put("app.viewmodel.HomeRenewViewModel", factory7);
        builder.put("app.intro.IntroViewModel", factory8);
        builder.put("app.login.JoinAndLoginViewModel", factory9);
        builder.put("app.viewmodel.MainBaseViewModel", factory10);
        builder.put("app.viewmodel.HomeViewModel", factory11);
        builder.put("app.viewmodel.MainViewModel2", factory12);
        builder.put("app.viewmodel.RankingRecyclerViewModel", factory16);
        builder.put("app.viewmodel.WaitForFreeRecyclerViewModel", factory17);
        builder.put("app.viewmodel.WaitForFreeViewModel", factory19);
        builder.put("app.viewmodel.WeeklyViewModel", factory20);
        // This key is put after WeeklyViewModel but holds id 1; the order of puts has no effect on
        // a HashMap.
        builder.put("app.cut.CutListViewModel", factory1);
        builder.put("com.solsaza.zzamtoon_n.view.episode.viewmodel.EpisodeBaseViewModel", factory13);
        builder.put("com.solsaza.zzamtoon_n.view.coin.viewmodel.FreeCoinGeneratorViewModel", factory14);
        builder.put("com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel", factory15);
        builder.put("com.solsaza.zzamtoon_n.view.StatisticsCommonViewModel", factory18);
        builder.put("com.solsaza.zzamtoon_n.view.viewer.viewmodel.WebviewViewerViewModel", factory21);
        return builder;
    }

    /**
     * Fresh AppPreferences per call, so each of the three view models that take one gets its own
     * instance; the cast to the application class follows the same rule as in ActivityComponent.
     */
    public final AppPreferences createPreferenceHelper() {
        return new AppPreferences((SolsazaApplication) appComponent.getApplicationContextModule().a);
    }

    /**
     * One class serves all 22 view models. The id chosen at construction decides which constructor
     * get calls, and T is only asserted by an unchecked cast, so a caller that expects the wrong
     * type fails at its own use site.
     */
    public static final class ProviderFactory<T> implements javax.inject.Provider<T> {
        public final AppComponent appComponent;

        public final ViewModelComponent viewModelComponent;

        /**
         * Fixed at construction; it must equal one of the case labels 0 to 21 in get.
         */
        public final int id;

        public ProviderFactory(AppComponent appComponent, ViewModelComponent viewModelComponent, int id) {
            this.appComponent = appComponent;
            this.viewModelComponent = viewModelComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Case labels are not in numeric order: 1, 13, 14, 15, 18 and 21 come after 20. A
            // switch dispatches by value, so this order changes nothing.
            switch (id) {
                case 0:
                    return (T) new app.cut.CutDetailViewModel(appComponent.getRepositoryProvider().get());
                case 2:
                    return (T) new search.SearchViewModel(appComponent.getRepositoryProvider().get());
                case 3:
                    // Example: get on factory3 ends here, pairing the repository with a new
                    // AppPreferences.
                    return (T) new app.login.FindPasswordViewModel(appComponent.getRepositoryProvider().get(), viewModelComponent.createPreferenceHelper());
                case 4:
                    return (T) new app.viewmodel.FinishRecyclerViewModel(appComponent.getRepositoryProvider().get());
                case 5:
                    return (T) new app.viewmodel.FinishViewModel(appComponent.getRepositoryProvider().get());
                case 6:
                    return (T) new app.main.viewmodel.MainViewModel(appComponent.getRepositoryProvider().get());
                case 7:
                    return (T) new app.viewmodel.HomeRenewViewModel(appComponent.getRepositoryProvider().get());
                case 8:
                    return (T) new app.intro.IntroViewModel(appComponent.getRepositoryProvider().get(), viewModelComponent.createPreferenceHelper());
                case 9:
                    // The only case with three arguments: the repository, a new SnsLoginHandler
                    // over the application object, and a new AppPreferences.
                    // viewModelComponent.appComponent is the same AppComponent this factory holds,
                    // because both come from one constructor call.
                    return (T) new app.login.JoinAndLoginViewModel(appComponent.getRepositoryProvider().get(),
                            new auth.social.SnsLoginHandler((SolsazaApplication) viewModelComponent.appComponent.getApplicationContextModule().a),
                            viewModelComponent.createPreferenceHelper());
                case 10:
                    return (T) new app.viewmodel.MainBaseViewModel(appComponent.getRepositoryProvider().get());
                case 11:
                    return (T) new app.viewmodel.HomeViewModel(appComponent.getRepositoryProvider().get());
                case 12:
                    return (T) new app.viewmodel.MainViewModel2(appComponent.getRepositoryProvider().get());
                case 16:
                    return (T) new app.viewmodel.RankingRecyclerViewModel(appComponent.getRepositoryProvider().get());
                case 17:
                    return (T) new app.viewmodel.WaitForFreeRecyclerViewModel(appComponent.getRepositoryProvider().get());
                case 19:
                    return (T) new app.viewmodel.WaitForFreeViewModel(appComponent.getRepositoryProvider().get());
                case 20:
                    return (T) new app.viewmodel.WeeklyViewModel(appComponent.getRepositoryProvider().get());
                case 1:
                    return (T) new app.cut.CutListViewModel(appComponent.getRepositoryProvider().get());
                case 13:
                    return (T) new com.solsaza.zzamtoon_n.view.episode.viewmodel.EpisodeBaseViewModel(appComponent.getRepositoryProvider().get());
                case 14:
                    return (T) new com.solsaza.zzamtoon_n.view.coin.viewmodel.FreeCoinGeneratorViewModel(appComponent.getRepositoryProvider().get());
                case 15:
                    return (T) new com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel(appComponent.getRepositoryProvider().get());
                case 18:
                    return (T) new com.solsaza.zzamtoon_n.view.StatisticsCommonViewModel(appComponent.getRepositoryProvider().get());
                // Id 21 is the highest. Adding a view model takes a new field, id, map entry and
                // case here, plus its name in ActivityComponent.getComponents.
                case 21:
                    return (T) new com.solsaza.zzamtoon_n.view.viewer.viewmodel.WebviewViewerViewModel(appComponent.getRepositoryProvider().get());
                default:
                    // Any id outside 0 to 21 fails loudly instead of returning null.
                    throw new AssertionError(id);
            }
        }
    }

}
