package app.di;

import e4.y_2;

/**
 * Holds one provider per view model; the index chosen at construction selects what each builds.
 */
public final class ViewModelComponent extends ViewModelComponentBase {
    public final AppComponent appComponent;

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

    /**
     * The session argument is accepted but not stored.
     */
    public ViewModelComponent(AppComponent appComponent,
            SessionComponent sessionComponent) {
        this.appComponent = appComponent;

        // Index values must stay 0 to 20 and line up with the switch in the provider and the keys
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
    }

    /**
     * Maps each key to its provider; the keys must equal those in the activity component's key
     * set.
     */
    @Override
    public final t7.b_2 a() {
        // Checks that twenty-one is an acceptable size before the builder is sized with it.
        I9.c_2.a(21, "expectedSize");
        e4.m_2.a_2 builder = new e4.m_2.a_2<>(21);
        builder.b("w6.c", factory0);
        builder.b("w6.g", factory1);
        builder.b("A6.p", factory2);
        builder.b("F6.d", factory3);
        builder.b("V6.c", factory4);
        builder.b("V6.j", factory5);
        builder.b("s6.a", factory6);
        builder.b("V6.v", factory7);
        builder.b("C6.f", factory8);
        builder.b("F6.v", factory9);
        builder.b("V6.C", factory10);
        builder.b("j6.d", factory11);
        builder.b("V6.E", factory12);
        builder.b("b7.b", factory13);
        builder.b("d7.p", factory14);
        builder.b("p6.a", factory15);
        builder.b("V6.G", factory16);
        builder.b("V6.I", factory17);
        builder.b("f7.b", factory18);
        builder.b("V6.L", factory19);
        builder.b("V6.N", factory20);
        y_2 providerMap = builder.a();
        return new t7.b_2<>(providerMap);
    }

    /**
     * New preferences object per call, so view models never share one instance.
     */
    public final AppPreferences createPreferenceHelper() {
        return new AppPreferences((SolsazaApplication) appComponent.module.a);
    }

    /**
     * Single provider type shared by all view models; the id picks which one to create.
     */
    public static final class ProviderFactory<T> implements t7.c_2<T> {
        public final AppComponent appComponent;

        public final ViewModelComponent viewModelComponent;

        public final int id;

        public ProviderFactory(AppComponent appComponent, ViewModelComponent viewModelComponent, int id) {
            this.appComponent = appComponent;
            this.viewModelComponent = viewModelComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each call constructs a new instance; nothing here retains a previous result.
            switch (id) {
                case 0:
                    return (T) new w6.c_2(appComponent.repositoryProvider.get());
                case 1:
                    return (T) new w6.g_2(appComponent.repositoryProvider.get());
                case 2:
                    return (T) new A6.p_2(appComponent.repositoryProvider.get());
                case 3:
                    return (T) new F6.d_2(appComponent.repositoryProvider.get(), viewModelComponent.createPreferenceHelper());
                case 4:
                    return (T) new V6.c_2(appComponent.repositoryProvider.get());
                case 5:
                    return (T) new V6.j_2(appComponent.repositoryProvider.get());
                case 6:
                    return (T) new s6.a_2(appComponent.repositoryProvider.get());
                case 7:
                    return (T) new V6.v_2(appComponent.repositoryProvider.get());
                case 8:
                    return (T) new C6.f_2(appComponent.repositoryProvider.get(), viewModelComponent.createPreferenceHelper());
                case 9:
                    // Also receives a social login handler built from the application context.
                    return (T) new F6.v_2(appComponent.repositoryProvider.get(),
                            new auth.social.SnsLoginHandler((SolsazaApplication) viewModelComponent.appComponent.module.a),
                            viewModelComponent.createPreferenceHelper());
                case 10:
                    return (T) new V6.C_2(appComponent.repositoryProvider.get());
                case 11:
                    // Takes the application object directly, in addition to repository and
                    // preferences.
                    return (T) new j6.d_2(appComponent.repositoryProvider.get(), viewModelComponent.createPreferenceHelper(),
                            (SolsazaApplication) appComponent.module.a);
                case 12:
                    return (T) new V6.E_2(appComponent.repositoryProvider.get());
                case 13:
                    return (T) new b7.b_2(appComponent.repositoryProvider.get());
                case 14:
                    return (T) new d7.p_2(appComponent.repositoryProvider.get());
                case 15:
                    return (T) new p6.a_2(appComponent.repositoryProvider.get());
                case 16:
                    return (T) new V6.G_2(appComponent.repositoryProvider.get());
                case 17:
                    return (T) new V6.I_2(appComponent.repositoryProvider.get());
                case 18:
                    return (T) new f7.b_2(appComponent.repositoryProvider.get());
                case 19:
                    return (T) new V6.L_2(appComponent.repositoryProvider.get());
                case 20:
                    return (T) new V6.N_2(appComponent.repositoryProvider.get());
                default:
                    // Any id outside 0 to 20 fails loudly instead of returning null.
                    throw new AssertionError(id);
            }
        }
    }

}
