/*
 * Holds the static entry points of an ad SDK, with an abstract decoder as the class body. init
 * validates the app key, stores settings and device facts in NasWallConfig, and starts InitTask on
 * a background thread. Preview mode skips that work and uses fixed values. checkReady, requestJoin
 * and launchOrJoin read that shared state and report through callbacks, usually by way of
 * runOnMainThread. getAdvertisingIdInfo binds to Google Play services off the main thread. The
 * instance half is a flat kotlinx.serialization decoder: structures return the same object,
 * element reads ignore their position, and untyped reads fail unless a subclass overrides them.
 */
package galtavio

import ads.AdvertisingIdInfo
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Path
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import api.ApiProvider
import api.JoinTask
import api.TaskQueue
import cache.Cache
import callbacks.AdJoinCallback
import callbacks.AlreadyInitializingCallback
import callbacks.EmptyAppKeyCallback
import callbacks.EmptyResultHandler
import callbacks.InitCompleteCallback
import callbacks.InstallReportCallback
import callbacks.InvalidAppKeyCallback
import callbacks.MissingNasIdCallback
import callbacks.MissingUserIdCallback
import callbacks.NotInitializedCallback
import callbacks.PreviewReadyCallback
import callbacks.ReadyCallback
import adid.AdIdServiceConnection
import adid.AdIdServiceProxy
import core.InitTask
import core.NasWallConfig
import core.PermissionRationaleAction
import core.PermissionRequestAction
import core.SdkType
import core.XorKey
import kotlinx.serialization.descriptors.SerialDescriptor
import elements.Container
import elements.Element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.reflect.KClass
import kr.veltefen.naswallkit.define.GaltaVioAdInfo
import kr.veltefen.naswallkit.define.GaltaVioError
import model.JoinOption
import model.NasWallErrors
import kotlinx.serialization.modules.SerializersModuleCollector
import reflection.MemberDescriptor
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import source.SourceElement

/**
 * Serves as both Decoder and CompositeDecoder over one stream, so structure and element calls all
 * come back to this object. Short, Int, Long and Byte decoding are left abstract. The other
 * primitives route to decodeValue, which throws unless overridden.
 */
abstract class GaltaVioSdk() : Decoder, CompositeDecoder {

    constructor(variant: Int) : this()

    companion object {
        @JvmField
        var isEnabled = false

        @JvmField
        var cacheEntry: Cache.Entry? = null

        /** Set from the host app's debuggable flag; error logs are only written when true. */
        @JvmField
        var isDebugLogEnabled = false

        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdInfo {
            // The service binding below must not happen on the main looper. Called from there,
            // this throws IllegalStateException before any binding is attempted.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException("Cannot be called from the main thread")
            }
            // getPackageInfo throws PackageManager.NameNotFoundException when the Play Store
            // package is absent, so on such devices the lookup stops here. The returned info is
            // not used.
            context.packageManager.getPackageInfo("com.android.vending", 0)
            val connection = AdIdServiceConnection()
            val intent = Intent("com.google.android.gms.ads.identifier.service.START")
            intent.setPackage("com.google.android.gms")
            // A false return means no binding was made and there is nothing to unbind, which is
            // why this check sits before the try block.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                throw IOException("Google Play connection failed")
            }
            // The finally block unbinds even if getBinder or either proxy call throws, so the
            // connection does not outlive this method.
            try {
                val binder = connection.getBinder()
                val service = AdIdServiceProxy(binder)
                val id = service.getAdvertisingId()
                service.queryStatus()
                return AdvertisingIdInfo(id)
            } finally {
                context.unbindService(connection)
            }
        }

        /** Base64-decodes the text and XORs it with the SDK key. */
        @JvmStatic
        fun xorDecode(s: String): String {
            // Base64 is decoded first and then read as UTF-8, so the XOR works on the UTF-16 chars
            // of the decoded text, not on raw bytes.
            val bytes = Base64.decode(s, Base64.NO_WRAP)
            val text = String(bytes, Charsets.UTF_8)
            val key = XorKey.value
            val builder = StringBuilder()
            val length = text.length
            // The key index wraps with i % key.length. With a 4-char key, text position 5 is
            // combined with key[1]. The output has the same length as the decoded text.
            for (i in 0 until length) {
                builder.append((text[i].code xor key[i % key.length].code).toChar())
            }
            return builder.toString()
        }

        @JvmStatic
        fun describePermissions(list: ArrayList<String>): String {
            val names = ArrayList<String>()
            if (list.contains("android.permission.INTERNET")) {
                names.add("\"\uc778\ud130\ub137\"")
            }
            if (list.contains("android.permission.ACCESS_NETWORK_STATE")) {
                names.add("\"\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc \uc870\ud68c\"")
            }
            if (list.contains("android.permission.GET_ACCOUNTS") || list.contains("android.permission.READ_CONTACTS")) {
                names.add("\"\uc5f0\ub77d\ucc98\"")
            }
            return names.joinToString(", ")
        }

        @JvmStatic
        fun checkReady(callback: (GaltaVioError?) -> Unit) {
            if (!NasWallConfig.isInitialized) {
                runOnMainThread(NotInitializedCallback(callback))
                return
            }
            if (NasWallConfig.userId.trim().isEmpty()) {
                runOnMainThread(MissingUserIdCallback(callback))
                return
            }
            if (NasWallConfig.sdkType == SdkType.Nas) {
                val nasId = NasWallConfig.nasId
                if (nasId == null || nasId.trim().isEmpty()) {
                    runOnMainThread(MissingNasIdCallback(callback))
                    return
                }
            }
            runOnMainThread(ReadyCallback(callback))
        }

        @JvmStatic
        fun checkPermissions(activity: Activity, callback: (Boolean) -> Unit) {
            val permissions = listOf(
                "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"
            )
            val rationaleNeeded = ArrayList<String>()
            val toRequest = ArrayList<String>()
            var allGranted = true
            // Granted permissions are skipped. Every other permission goes into exactly one list,
            // depending on whether the system asks for a rationale.
            for (permission in permissions) {
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    continue
                }
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    rationaleNeeded.add(permission)
                } else {
                    toRequest.add(permission)
                }
                allGranted = false
            }
            // Here callback(true) runs synchronously on the caller's thread. The other outcomes
            // are handed to runOnMainThread instead.
            if (allGranted) {
                callback(true)
                return
            }
            // Direct requests win. When any permission can be requested outright, the rationale
            // list is not acted on in this call.
            if (toRequest.isNotEmpty()) {
                runOnMainThread(PermissionRequestAction(activity, toRequest, callback))
                return
            }
            if (rationaleNeeded.isNotEmpty()) {
                runOnMainThread(PermissionRationaleAction(activity, rationaleNeeded, callback))
            }
        }

        @JvmStatic
        fun requestJoin(
            activity: Activity,
            info: GaltaVioAdInfo,
            callback: (GaltaVioError?) -> Unit,
            option: JoinOption,
            context: Context
        ) {
            val joinApi = ApiProvider.joinApi
            val adKey = info.__internal.ak
            val joinCallback = AdJoinCallback(callback, option, context)
            // Joining is not available in preview mode
            if (NasWallConfig.isPreview) {
                // In preview the join fails through joinApi.fail with previewUnsupported and never
                // reaches the task queue.
                joinApi.fail(joinCallback, NasWallErrors.previewUnsupported)
                return
            }
            // Otherwise the join runs later on the shared TaskQueue. This method returns before
            // the join finishes, and the result arrives through AdJoinCallback.
            TaskQueue.shared.enqueue(JoinTask(joinCallback, activity, adKey))
        }

        @JvmStatic
        fun init(
            context: Context,
            appKey: String,
            userId: String,
            nasId: String?,
            optionEnabled: Boolean,
            preview: Boolean,
            callback: (GaltaVioError?) -> Unit
        ) {
            val debugFlag = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
            // Debug logging is set before validation so that the errors below can be logged.
            isDebugLogEnabled = debugFlag != 0
            // Validation order is a blank key, then the length, then an init already in progress.
            // A key of 32 spaces is reported as empty, not invalid, because trim runs first. A
            // 31-char key fails the length check.
            if (appKey.trim().isEmpty()) {
                logError(NasWallErrors.emptyAppKey)
                runOnMainThread(EmptyAppKeyCallback(callback, 0))
                return
            }
            if (appKey.length != 32) {
                logError(NasWallErrors.invalidAppKey)
                runOnMainThread(InvalidAppKeyCallback(callback, 0))
                return
            }
            if (NasWallConfig.isInitializing) {
                logError(NasWallErrors.alreadyInitializing)
                runOnMainThread(AlreadyInitializingCallback(callback))
                return
            }
            // A non-Activity context gives null here. That only turns off the cutout probe further
            // down.
            val activity = context as? Activity
            NasWallConfig.isPreview = preview
            NasWallConfig.appContext = context.applicationContext
            NasWallConfig.isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            // The type depends only on whether nasId is null. An empty nasId still selects Nas,
            // and checkReady later rejects it as missing.
            NasWallConfig.sdkType = if (nasId == null) SdkType.Developer else SdkType.Nas
            NasWallConfig.appKey = appKey
            NasWallConfig.userId = userId
            NasWallConfig.nasId = nasId
            NasWallConfig.optionEnabled = optionEnabled
            val defaultVersion = "1.0.0"
            // The preview path marks the SDK initialized and returns. No package lookup, root
            // probe, cutout probe or InitTask thread happens.
            if (NasWallConfig.isPreview) {
                // Preview mode uses fixed placeholder values instead of device data
                NasWallConfig.adId = "00000000-0000-0000-0000-000000000000"
                NasWallConfig.adIdMd5 = md5("00000000-0000-0000-0000-000000000000")
                NasWallConfig.adIdBase64 =
                    Base64.encodeToString(NasWallConfig.adId.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                NasWallConfig.appVersion = "1.0.0"
                NasWallConfig.appPackage = "Preview"
                NasWallConfig.appName = "Preview"
                NasWallConfig.screenWidth = 0
                NasWallConfig.screenHeight = 0
                NasWallConfig.isRooted = false
                NasWallConfig.hasDisplayCutout = false
                NasWallConfig.isInitialized = true
                runOnMainThread(PreviewReadyCallback(callback))
                return
            }
            val packageInfo = context.applicationContext.packageManager.getPackageInfo(context.packageName, 0)
            val versionName = packageInfo?.versionName
            // Falls back to "1.0.0" when versionName is null or empty.
            NasWallConfig.appVersion = if (versionName != null && versionName.length != 0) versionName else defaultVersion
            val packageName = context.packageName
            NasWallConfig.appPackage = if (packageName == null || packageName.length == 0) "" else packageName
            val rooted: Boolean
            // Debuggable builds skip every probe below and are recorded as not rooted.
            if (!NasWallConfig.isDebuggable) {
                // Rooted if built with test keys, an su binary exists, or "which su" finds one
                val tags = Build.TAGS
                if (tags != null && tags.contains("test-keys")) {
                    rooted = true
                } else {
                    val suPaths = arrayOf(
                        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                        "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
                    )
                    var suFound = false
                    // The first path that exists ends the scan. Later paths are not checked.
                    for (path in suPaths) {
                        if (File(path).exists()) {
                            suFound = true
                            break
                        }
                    }
                    if (suFound) {
                        rooted = true
                    } else {
                        var process: Process? = null
                        // As a last resort, any output line from which su counts as rooted. Any
                        // failure to run it counts as not rooted. The process is destroyed in
                        // finally either way.
                        rooted = try {
                            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
                            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
                        } catch (e: Throwable) {
                            false
                        } finally {
                            process?.destroy()
                        }
                    }
                }
            } else {
                rooted = false
            }
            NasWallConfig.isRooted = rooted
            var hasCutout = false
            if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The cutout probe runs only when init receives an Activity on API 30 or later;
                // otherwise hasDisplayCutout stays false. A cutout counts only if it reports at least one
                // bounding rectangle.
                val systemService = (context as Activity).getSystemService(Context.WINDOW_SERVICE)
                val currentWindowMetrics = (systemService as WindowManager).currentWindowMetrics
                val windowInsets = currentWindowMetrics.windowInsets
                val displayCutout = windowInsets.displayCutout
                hasCutout = displayCutout != null && !displayCutout.boundingRects.isEmpty()
            }
            NasWallConfig.hasDisplayCutout = hasCutout
            // From here on the work leaves the calling thread. InitTask gets the context and the
            // completion callback and runs on a new plain Thread, so init returns at once.
            val onComplete = InitCompleteCallback(callback, context)
            val initTask: () -> Unit = InitTask(context, onComplete)
            Thread(initTask).start()
        }

        @JvmStatic
        fun launchOrJoin(
            context: Context,
            packageId: String,
            info: GaltaVioAdInfo,
            callback: (GaltaVioError?) -> Unit,
            activity: Activity,
            option: JoinOption,
            reportInstall: Boolean
        ) {
            // getPackageInfo throws NameNotFoundException when packageId is not installed. That
            // exception is what makes this method join instead of launch.
            try {
                context.applicationContext.packageManager.getPackageInfo(packageId, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                // Not installed: go through the join flow instead
                requestJoin(activity, info, callback, option, context)
                return
            }
            // The install report is fire-and-forget. Its result goes to an EmptyResultHandler, and
            // InstallReportCallback is handed to checkReady, which passes it the readiness result.
            if (reportInstall) {
                val adKey = info.__internal.ak
                val resultHandler = EmptyResultHandler()
                checkReady(InstallReportCallback(resultHandler, adKey))
            }
            try {
                val launchIntent = context.packageManager.getLaunchIntentForPackage(packageId)
                if (launchIntent != null) {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context.
                    // Assigning it replaces any flags the launch intent already had.
                    launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(launchIntent)
                }
                callback(null)
            } catch (e: Exception) {
                callback(NasWallErrors.launchFailed)
            }
        }

        /** Starts the SDK against its server (the stand-in core); [handler] gets the outcome. */
        @JvmStatic
        fun initialize(context: Context, appKey: String, userData: String, userId: String?, testMode: Boolean,
                       isPreview: Boolean, handler: ((GaltaVioError?) -> Unit)?) =
            GaltaVioCore.initialize(context, appKey, userData, userId, testMode, isPreview, handler)

        /** Runs [task] once the SDK has started, with the start's error if any. */
        @JvmStatic
        fun runWhenReady(task: (GaltaVioError?) -> Unit) = GaltaVioCore.runWhenReady(task)

        @JvmStatic
        fun logError(error: GaltaVioError) {
            // The message is built even when logging is off. Code 100 with message "x" gives "100
            // | x", which is logged after a fixed prefix.
            val message = "${error.code} | ${error.message}"
            if (isDebugLogEnabled) {
                Log.e("GaltaVioKit", "\ud83d\udd25 $message")
            }
        }

        @JvmStatic
        fun md5(input: String): String {
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(input.toByteArray(Charsets.UTF_8))
            // BigInteger drops leading zero digits, and padStart restores them to 32 hex chars. A
            // digest starting with byte 0x0a would otherwise give only 31 characters.
            return BigInteger(1, bytes).toString(16).padStart(32, '0')
        }

        @JvmStatic
        fun sha1(s: String): String {
            try {
                val digest = MessageDigest.getInstance("SHA-1")
                digest.update(s.toByteArray(Charsets.UTF_8))
                val bytes = digest.digest()
                var result = ""
                for (b in bytes) {
                    // Masking with 0xff stops sign extension, so byte -1 becomes "ff" rather than
                    // "ffffffff". Byte 5 gives "5", which is padded to "05" below. The result is
                    // 40 lowercase hex chars.
                    var hex = Integer.toHexString(b.toInt() and 0xff)
                    while (hex.length < 2) {
                        hex = "0$hex"
                    }
                    result += hex
                }
                return result
            } catch (e: Exception) {
                return ""
            }
        }

        @JvmStatic
        fun runOnMainThread(action: () -> Unit) {
            // On the main thread the action runs before this returns. Elsewhere it is posted and
            // runs later, so a caller off the main thread cannot assume it has already run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action()
                return
            }
            Handler(Looper.getMainLooper()).post(action)
        }

        @JvmStatic
        fun valueMessage(value: Any, message: String): String {
            return "$message value: $value"
        }
    }

    abstract override fun decodeShort(): Short

    override fun decodeFloat(): Float = decodeValue()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    override fun decodeDouble(): Double = decodeValue()

    abstract fun addFakeOverride(fakeOverride: MemberDescriptor)

    abstract fun createValue(): Any?

    abstract fun conflict(first: MemberDescriptor, second: MemberDescriptor)

    /**
     * The Nothing return type lets this single method serve as every untyped decode. A subclass
     * that does not override Float, Double, Boolean, Char, String or enum decoding gets a
     * SerializationException naming its class.
     */
    open fun decodeValue(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    abstract fun dumpTo(collector: SerializersModuleCollector)

    abstract fun getContextual(kClass: KClass<*>, typeArgumentsSerializers: List<*>): KSerializer<*>?

    abstract fun getPath(startX: Float, startY: Float, endX: Float, endY: Float): Path

    abstract fun getPolymorphic(baseClass: KClass<*>, serializedClassName: String?): DeserializationStrategy<*>?

    abstract fun getPolymorphic(baseClass: KClass<*>, value: Any?): SerializationStrategy<*>?

    abstract fun onFontRetrievalFailed(reason: Int)

    /**
     * Left empty to match beginStructure returning this: nested structures are read from the same
     * flat stream with no bookkeeping.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    abstract fun onFontRetrieved(typeface: Typeface, fontResolvedSynchronously: Boolean)

    /**
     * Returning this means element reads inside any structure use this object's own primitive
     * decoders.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    abstract fun toElement(source: SourceElement): Element

    /**
     * Delegates to the deserializer, which calls back into this object's decode methods.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)

    abstract fun toContainer(source: SourceElement): Container

    override fun decodeBoolean(): Boolean = decodeValue()

    abstract fun withHandler(handler: (Any?) -> Any?, name: String): GaltaVioSdk

    override fun decodeChar(): Char = decodeValue()

    /**
     * Forwards the collection to the member itself. Subclasses may override this to intercept the
     * call.
     */
    open fun setOverriddenDescriptors(member: MemberDescriptor, overriddenDescriptors: Collection<MemberDescriptor>) {
        member.setOverriddenDescriptors(overriddenDescriptors)
    }

    /**
     * Like every Element method here, this ignores descriptor and index and reads the next value,
     * so elements are taken in stream order.
     */
    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    /**
     * Looks up the element's own descriptor and passes it to decodeInline, which returns this, so
     * inline values share the same stream.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    abstract override fun decodeInt(): Int

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            return null
        }
        return decodeSerializableValue(deserializer)
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    /**
     * The descriptor is ignored: inline values are read with the same primitive methods as any
     * other value.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    override fun decodeString(): String = decodeValue()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeValue()

    abstract override fun decodeLong(): Long

    /**
     * Always true, so values are treated as present and no null marker is read from the stream.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    /**
     * Ignores the descriptor, index and previousValue. Each element is decoded fresh, with no
     * merging into an earlier value.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    abstract override fun decodeByte(): Byte

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()
}
