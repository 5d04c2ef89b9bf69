/*
 * Builds the app's session controller and networking stack lazily, one shared instance each. Each
 * provider field wraps a SwitchingProvider in DoubleCheck. The first get() builds the object
 * through the id-keyed when branch, and later calls return that same object. A provider reaches
 * its dependencies through the owning component's other provider fields, so asking for the
 * repository builds the Retrofit service, the OkHttp client with its interceptors and the Gson
 * converter in turn. The component also hands out a new CoroutineHelper on each call and a
 * ComponentBuilder tied to itself.
 */
package app.di

import com.solsaza.zzamtoon_n.R
import android.content.Context
import repository.ApiRepository
import app.api.ApiService
import app.component.ComponentBuilder
import app.logging.HttpLogger
import app.network.NetworkInterceptor
import app.network.NetworkModule
import app.network.RequestInterceptor
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class AppComponent(
    val applicationContextModule: ApplicationContextModule,
    networkModule: NetworkModule,
) : CoroutineComponent() {
    /**
     * This is the same object as this, and createChildComponent hands it on.
     */
    val component: AppComponent = this
    /**
     * The ids are 0 session, 1 repository, 2 service, 3 client, 4 logging interceptor, 5 network
     * interceptor and 6 converter. Each number only has to match its branch in
     * SwitchingProvider.get, so the field order doesn't decide the build order.
     */
    val sessionControllerProvider: Provider<SessionController> =
        DoubleCheck.provider(SwitchingProvider<SessionController>(this, 0))
    val loggingInterceptorProvider: Provider<HttpLoggingInterceptor> =
        DoubleCheck.provider(SwitchingProvider<HttpLoggingInterceptor>(this, 4))
    val networkInterceptorProvider: Provider<NetworkInterceptor> =
        DoubleCheck.provider(SwitchingProvider<NetworkInterceptor>(this, 5))
    val okHttpClientProvider: Provider<OkHttpClient> =
        DoubleCheck.provider(SwitchingProvider<OkHttpClient>(this, 3))
    val converterFactoryProvider: Provider<Converter.Factory> =
        DoubleCheck.provider(SwitchingProvider<Converter.Factory>(this, 6))
    val apiServiceProvider: Provider<ApiService> =
        DoubleCheck.provider(SwitchingProvider<ApiService>(this, 2))
    val repositoryProvider: Provider<ApiRepository> =
        DoubleCheck.provider(SwitchingProvider<ApiRepository>(this, 1))

    /**
     * Returns a new instance on each call, with no caching.
     */
    override fun coroutineHelper(): CoroutineHelper {
        return CoroutineHelper()
    }

    override fun emptyEntries(): Set<Boolean> = emptySet()

    override fun createChildComponent(): ComponentBuilder {
        return ComponentBuilder(component)
    }

    // The id selects which dependency the provider builds.
    class SwitchingProvider<T>(
        val component: AppComponent,
        val id: Int,
    ) : Provider<T> {

        /**
         * This builds a new object on every call; the single instance comes only from the
         * DoubleCheck wrappers, so dependencies must be fetched through the component's provider
         * fields.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            val component = this.component
            val module = component.applicationContextModule
            val id = this.id
            return when (id) {
                0 -> SessionController(module.a as SolsazaApplication) as T
                1 -> {
                    // For example, repositoryProvider.get() runs id 1, which asks for id 2, which
                    // pulls id 3 (and with it ids 4 and 5) and id 6. Each of these is built once
                    // and reused after that.
                    val apiService = component.apiServiceProvider.get()
                    ApiRepository(apiService) as T
                }
                2 -> {
                    // Retrofit's baseUrl throws IllegalArgumentException when the URL's path
                    // doesn't end in '/', so whichever value is chosen below must end with a
                    // slash.
                    val context: Context = module.a as SolsazaApplication
                    val client = component.okHttpClientProvider.get()
                    val factory = component.converterFactoryProvider.get()
                    // The base URL comes from a string resource referenced by raw id; a resource
                    // change can break this without a compile error. The system property api_url (set by
                    // the stand-in server and the start command) comes first.
                    val service = Retrofit.Builder().baseUrl(System.getProperty("api_url") ?: context.getString(R.string.api_url)).addConverterFactory(factory)
                        .client(client).build().create(ApiService::class.java)
                    service as T
                }
                3 -> {
                    val application = module.a as SolsazaApplication
                    val interceptor = component.loggingInterceptorProvider.get()
                    val networkInterceptor = component.networkInterceptorProvider.get()
                    // A fresh AppPreferences is made for this client and passed, wrapped in the
                    // ObjectRef, to RequestInterceptor.
                    val preferences = Ref.ObjectRef<AppPreferences>()
                    preferences.element = AppPreferences(application)
                    val builder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    // The connect and write timeouts are 20 seconds and the read timeout is 30.
                    // OkHttp runs application interceptors in the order they are added, so the
                    // logging interceptor sees each request before RequestInterceptor handles it.
                    val client = builder.connectTimeout(20L, unit).writeTimeout(20L, unit)
                        .readTimeout(30L, unit).addInterceptor(networkInterceptor).addInterceptor(interceptor)
                        .addInterceptor(RequestInterceptor(application, preferences)).build()
                    client as T
                }
                4 -> {
                    val interceptor = HttpLoggingInterceptor(HttpLogger())
                    // BODY logs the headers and full bodies of every request and response through
                    // HttpLogger.
                    interceptor.level = HttpLoggingInterceptor.Level.BODY
                    interceptor as T
                }
                5 -> {
                    val application = module.a as SolsazaApplication
                    NetworkInterceptor(application) as T
                }
                6 -> {
                    // Uses a default Gson instance, with no custom adapters.
                    val factory = GsonConverterFactory.create()
                    factory as T
                }
                else -> throw AssertionError(id)
            }
        }
    }
}
