package app.setting

import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import app.ui.listeners.FilterCouponClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.setting.CouponActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class CouponTabConfigurator(private val context: Any) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The constructor accepts Any, but this cast throws unless the context is a
        // CouponActivity.
        val context = context as CouponActivity
        val customView = LayoutInflater.from(context).inflate(R.layout.tab_coupon, null)
        val tabTitleText: TextView = customView.findViewById(R.id.tabTitleTv)
        // Tab titles come from the activity's list by position, so the list must cover every tab.
        tabTitleText.text = context.mTabs[position]
        tab.setCustomView(customView)
        // The custom click listener replaces the tab view's default click handling.
        tab.view?.setOnClickListener(FilterCouponClickListener(tab, 2))
    }

    @Throws(IOException::class)
    fun send(request: w2.b_2.a_2): w2.b_2.b_3 {
        // This call needs the same context object to be a w2.b_2; a CouponActivity alone fails the
        // cast.
        val backend = context as w2.b_2
        val url: URL = request.a
        val requestTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s, while the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        // Redirects are not followed; 301/302/307 are returned to the caller with the Location
        // URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The body is gzip-compressed JSON, which matches the GZIPOutputStream below.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.c
        // The API key header is sent only when the request carries one.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing the gzip and output streams writes the gzip trailer before the response is
            // read.
            connection.outputStream.use { output ->
                GZIPOutputStream(output).use { gzipOutputStream ->
                    val encoderSource = backend.a
                    val payload = request.b

                    val bufferedWriter = BufferedWriter(OutputStreamWriter(gzipOutputStream))
                    Y4.f_2(
                        bufferedWriter,
                        (encoderSource.a as Y4.e_2).a,
                        (encoderSource.a as Y4.e_2).b,
                        (encoderSource.a as Y4.e_2).c, (encoderSource.a as Y4.e_2).d
                    ).apply {
                        this.h(payload)
                        this.j()
                        this.b.flush()
                    }
                }
            }
        } catch (e: ConnectException) {
            C2.a_2.b(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return w2.b_2.b_3(500, null, 0L)
        } catch (e: UnknownHostException) {
            C2.a_2.b(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return w2.b_2.b_3(500, null, 0L)
        } catch (e: W4.b_2) {
            C2.a_2.b(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return w2.b_2.b_3(400, null, 0L)
        } catch (e: IOException) {
            C2.a_2.b(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return w2.b_2.b_3(400, null, 0L)
        }
        // Failures from here on, while reading the response, propagate as IOException.
        val responseCode: Int = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        C2.a_2.a(
            connection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        C2.a_2.a(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        return if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == 307) {
            // Throws MalformedURLException if the Location header is missing or invalid.
            val url1 = URL(connection.getHeaderField("Location"))
            w2.b_2.b_3(responseCode, url1, 0L)
        }
        else if (responseCode != HttpURLConnection.HTTP_OK) {
            w2.b_2.b_3(responseCode, null, 0L)
        }
        else {
            connection.inputStream.use { rawInputStream ->
                val inputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(rawInputStream)
                }
                else {
                    rawInputStream
                }
                inputStream.use { stream ->
                    x2.u_2.a(BufferedReader(InputStreamReader(stream))).let { reader ->
                        w2.b_2.b_3(responseCode, null, reader.a)
                    }
                }
            }
        }
    }
}
