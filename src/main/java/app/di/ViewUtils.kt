/*
 * Collects stateless helpers for resources, text spans, dates, validation and request encoding on
 * one object, so callers reach them as ViewUtils members. The span builders each wrap the text in
 * a fresh SpannableString and mark only the first occurrence of each search string; boldSubstring
 * layers a bold style over colorSubstring's color. The date helpers read the device clock and
 * zone, and the encryption helper falls back to the plain input on any failure. The alias block at
 * the end forwards many alternate names to these same implementations, so a change to one
 * implementation changes every alias.
 */
package app.di

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Patterns
import android.util.TypedValue
import androidx.core.content.ContextCompat
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.time.Duration
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** View, text and time helpers used across the app (imported as app.di.ViewUtils). */
object ViewUtils {

fun formatThousands(number: Int): String {
    // DecimalFormat built from a pattern uses the default locale's symbols, so 1234567 gives
    // "1,234,567" where the grouping separator is a comma.
    val formatter = DecimalFormat("#,##0")
    return formatter.format(number)
}

fun getDimensionPixels(context: Context?, dimen: Int): Int {
    // A null context yields 0. applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so
    // the result equals getDimensionPixelSize, which gives whole pixels.
    return context?.resources?.run {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(dimen).toFloat(), displayMetrics).toInt()
    } ?: 0
}

fun getColor(context: Context?, colorId: Int): Int? {
    // A null context returns null rather than a color, so callers must handle a missing value.
    return context?.run {
        ContextCompat.getColor(context, colorId)
    }
}

fun boldSubstring(fullTxt: String, subString: String, subTxtColor: Int?): SpannableString {
    // The color span and the bold span cover the same first occurrence of subString; when it is
    // absent neither span is set and the plain text comes back.
    val spannable: SpannableString = colorSubstring(fullTxt, subString, subTxtColor)

    val begin: Int = fullTxt.indexOf(subString)
    val end: Int = begin + subString.length
    if (begin > -1) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return spannable
}

/**
 * Returns today's date as a yyyyMMdd number.
 */
fun getTodayDateKey(): Int {
    // Calendar.MONTH is zero-based, hence the +1; month and day below 10 are zero-padded, so month
    // 3 and day 7 become "03" and "07" and a four-digit year gives an eight-digit key that orders
    // like the calendar.
    val month: Any = if (Calendar.getInstance().get(Calendar.MONTH) + 1 < 10) {
        "0${Calendar.getInstance().get(Calendar.MONTH) + 1}"
    } else {
        Calendar.getInstance().get(Calendar.MONTH) + 1
    }

    val day = if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 10) {
        "0${Calendar.getInstance().get(Calendar.DAY_OF_MONTH)}"
    } else {
        Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    val today = "${Calendar.getInstance().get(Calendar.YEAR)}${month}$day"
    AppLogger.debug("today :: $today")

    return today.toInt()
}

fun isValidEmail(email: String?): Boolean {
    // Null and empty input return false without using the matcher; otherwise the whole string must
    // match Android's EMAIL_ADDRESS pattern, not merely contain an address.
    return if (!email.isNullOrEmpty()) {
        Patterns.EMAIL_ADDRESS.matcher(email).matches()
    } else {
        false
    }
}

/**
 * Encrypts the text with AES/CBC under the given key, then Base64- and URL-encodes it.
 * Returns the original text when encryption fails.
 */
fun encryptAndUrlEncode(text: String, dynKey: String): String {
    var result = text
    try {
        val byteInput = text.toByteArray(charset("UTF-8"))
        // CBC needs a 16-byte IV; an IV of any other length makes init throw, which lands in the
        // catch.
        val ivSpec = IvParameterSpec(WallListener.iv)
        // The key is the UTF-8 bytes of dynKey, so it must encode to 16, 24 or 32 bytes; any other
        // length makes init throw and the method returns the plain text.
        val skeySpec = SecretKeySpec(dynKey.toByteArray(charset("UTF-8")), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec)
        val encoded = cipher.doFinal(byteInput)

        // Flag 0 is Base64.DEFAULT, which inserts line breaks; URL encoding then escapes those
        // along with '+', '/' and '=' so the value can travel as a request parameter.
        result = URLEncoder.encode(Base64.encodeToString(encoded, 0), "UTF-8")
    } catch (ex: Exception) {
        AppLogger.debug("## getEncodedString :: ERR :: $ex")
    }
    AppLogger.debug("== getEncodedString :: encoded :: $result")

    return result
}

fun decodeBase64(encoded: String): String {
    // Decodes standard Base64 and reads the bytes as UTF-8; malformed input makes Base64.decode
    // throw IllegalArgumentException, which is not caught here.
    val decoded = String(Base64.decode(encoded.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT), Charset.forName("UTF-8"))
    AppLogger.debug("getBase64DecodedString :: decodedResult :: $decoded")

    return decoded
}

fun ensureHttpScheme(url: String) = when(!url.contains("://")) {
    true -> "https://$url"
    else -> url
}

/**
 * Returns the number of seconds passed since the given ISO local date-time.
 */
fun getPassedSeconds(registerTime: String): Long {
    // registerTime must be ISO local form such as yyyy-MM-ddTHH:mm:ss or parse throws
    // DateTimeParseException; it carries no zone.
    val registerDateTime: LocalDateTime = LocalDateTime.parse(registerTime)
    val currentDateTime: LocalDateTime = LocalDateTime.now()

    AppLogger.debug("currentDateTime :: $currentDateTime")
    // Both values are zone-less local times from the device clock, so a registerTime later than
    // now gives a negative count.
    val duration: Duration = Duration.between(registerDateTime, currentDateTime)
    AppLogger.debug("## getPassedTime :: startTime :: $registerDateTime | duration :: ${duration.seconds} seconds ")
    AppLogger.debug("## getPassedTime :: {duration.ofHours(Const.PUSH_LIMIT_TIME).seconds} 1시간 :: ${Duration.ofHours(1L).seconds}")
    AppLogger.debug("## getPassedTime :: {duration.ofMinutes(Const.PUSH_LIMIT_TIME_TEST).seconds} 10분 :: ${Duration.ofMinutes(10L).seconds}")

    Duration.ofHours(1L).seconds
    // Duration.seconds drops the fractional part, so 90.7 seconds elapsed returns 90.
    return duration.seconds
}

/**
 * Only the first occurrence of subString is colored; later repeats stay plain, and when there is
 * no match the text comes back with no span.
 */
fun colorSubstring(fullTxt: String, subString: String?, subTxtColor: Int?): SpannableString {
    val spannable: SpannableString = SpannableString(fullTxt)

    val begin: Int = fullTxt.indexOf(subString.toString())
    val end: Int = begin + (subString?.length ?: 0)
    if (begin > -1) {
        spannable.setSpan(subTxtColor?.let { ForegroundColorSpan(it) }, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return spannable
}

/**
 * Colors the first hit of four searches, which may overlap: input and upperInput in the text as
 * given, then input in a lowercased copy and upperInput in an uppercased copy.
 */
fun colorMatches(fullTxt: String, input: String?, color: Int?, upperInput: String?): SpannableString {
    val spannable: SpannableString = SpannableString(fullTxt)

    var begin: Int = fullTxt.indexOf(input.toString())
    var end: Int = begin + (input?.length ?: 0)
    if (begin > -1) {
        spannable.setSpan(color?.let { ForegroundColorSpan(it) }, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    begin = fullTxt.indexOf(upperInput.toString())
    end = begin + (upperInput?.length ?: 0)
    if (begin > -1) {
        spannable.setSpan(color?.let { ForegroundColorSpan(it) }, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // For fullTxt "Hello", input "he" and upperInput "HE", the first two searches miss, while
    // "hello" and "HELLO" both match at 0, so "He" ends up colored.
    begin = fullTxt.lowercase(Locale.ROOT).indexOf(input.toString())
    end = begin + (input?.length ?: 0)
    if (begin > -1) {
        spannable.setSpan(color?.let { ForegroundColorSpan(it) }, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    begin = fullTxt.uppercase(Locale.ROOT).indexOf(upperInput.toString())
    end = begin + (upperInput?.length ?: 0)
    if (begin > -1) {
        spannable.setSpan(color?.let { ForegroundColorSpan(it) }, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return spannable
}

/**
 * Each word colors only its first occurrence with its own span; overlapping words each get a span,
 * and an empty word matches at 0 with a zero-length span.
 */
fun colorWords(fullTxt: String, words: Array<String>, subTxtColor: Int): SpannableString {
    val spannable: SpannableString = SpannableString(fullTxt)

    for (index: Int in words.indices) {
        val begin: Int = fullTxt.indexOf(words[index])
        val end: Int = begin + words[index].length
        if (begin > -1) {
            spannable.setSpan(ForegroundColorSpan(subTxtColor), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    return spannable
}

fun colorText(subTxtColor: Int, fullTxt: String): SpannableString {
    return SpannableString(fullTxt).apply {
        // Covers the whole string, from 0 to its length.
        setSpan(ForegroundColorSpan(subTxtColor), 0, fullTxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** The seconds passed since the given ISO local date-time (the name SolsazaController calls, as TimeUtil). */
fun getElapsedSeconds(registerTime: String) = getPassedSeconds(registerTime)

// The other names the app calls these helpers by.
fun getDimensionPx(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
/**
 * Each line forwards unchanged to one implementation above, so rules such as 0 or null for a null
 * context apply to every alias.
 */
fun getDimensionPixelSize(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun getDimension(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun getDimen(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun getDimenPx(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun getDimenPixel(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun getDimenPixels(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun getDimenSize(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun getPixelSize(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun getPixels(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun dimenPx(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun dimenToPx(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun dimension(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun applyDimen(context: Context?, dimen: Int) = getDimensionPixels(context, dimen)
fun getColorOrNull(context: Context?, colorId: Int) = getColor(context, colorId)
fun getColorCompat(context: Context?, colorId: Int) = getColor(context, colorId)
fun resolveColor(context: Context?, colorId: Int) = getColor(context, colorId)
fun colorOf(context: Context?, colorId: Int) = getColor(context, colorId)
fun color(context: Context?, colorId: Int) = getColor(context, colorId)
fun formatNumber(number: Int) = formatThousands(number)
fun formatCoin(number: Int) = formatThousands(number)
fun getToday() = getTodayDateKey()
fun getTodayDate() = getTodayDateKey()
fun today() = getTodayDateKey()
/**
 * encrypt and makeRequestParam, like encryptAndUrlEncode, return the plain text when encryption
 * fails.
 */
fun encrypt(text: String, dynKey: String) = encryptAndUrlEncode(text, dynKey)
/**
 * Only Base64-decodes; the result is not checked as an email.
 */
fun decodeEmail(encoded: String) = decodeBase64(encoded)
fun convertUrl(url: String) = ensureHttpScheme(url)
fun getValidUrl(url: String) = ensureHttpScheme(url)
fun resolveUrl(url: String) = ensureHttpScheme(url)
fun highlight(fullTxt: String, subString: String?, subTxtColor: Int?) = colorSubstring(fullTxt, subString, subTxtColor)
fun highlightText(fullTxt: String, subString: String?, subTxtColor: Int?) = colorSubstring(fullTxt, subString, subTxtColor)
fun highlightSpan(fullTxt: String, subString: String?, subTxtColor: Int?) = colorSubstring(fullTxt, subString, subTxtColor)
fun highlightTextWithColor(fullTxt: String, subString: String?, subTxtColor: Int?) = colorSubstring(fullTxt, subString, subTxtColor)
fun colorSpan(fullTxt: String, subString: String?, subTxtColor: Int?) = colorSubstring(fullTxt, subString, subTxtColor)
fun getHighlightedText(fullTxt: String, subString: String?, subTxtColor: Int?) = colorSubstring(fullTxt, subString, subTxtColor)
fun getSpannable(fullTxt: String, subString: String, subTxtColor: Int?) = boldSubstring(fullTxt, subString, subTxtColor)
fun highlightKeyword(fullTxt: String, input: String?, color: Int?, upperInput: String?) = colorMatches(fullTxt, input, color, upperInput)
/**
 * A null color becomes 0, the ARGB int for fully transparent black.
 */
fun highlightSpans(fullTxt: String, words: Array<String>, subTxtColor: Int?) = colorWords(fullTxt, words, subTxtColor ?: 0)
fun highlightTexts(fullTxt: String, words: Array<String>, subTxtColor: Int?) = colorWords(fullTxt, words, subTxtColor ?: 0)
/**
 * Passes the receiver as the context, so it never takes the null-context path.
 */
fun Context.getColorValue(colorId: Int) = getColor(this, colorId)
fun makeRequestParam(text: String, dynKey: String) = encryptAndUrlEncode(text, dynKey)
/** Today's date key: the "don't show today" limit of the certification event dialog holds until this day has passed. */
fun getAuthEventLimit() = getTodayDateKey()
}
