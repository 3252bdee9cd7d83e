/*
 * Sends HTTP requests through the Apache DefaultHttpClient and returns each response body either
 * parsed as a JSONObject or as raw text. Each method builds its own client, runs one blocking
 * request, reads the body line by line as UTF-8, and shuts the client's connection manager down in
 * a finally block. The stream, the text read and the parsed object live in the fields inputStream,
 * json and jObj. The calls overwrite these fields, so one instance keeps only the latest values.
 * Most failures are logged or printed and come back as null rather than as an exception.
 */
package np.com.softwel.frmasm

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import org.apache.http.NameValuePair
import org.apache.http.client.ClientProtocolException
import org.apache.http.client.entity.UrlEncodedFormEntity
import org.apache.http.client.methods.HttpGet
import org.apache.http.client.methods.HttpPost
import org.apache.http.client.utils.URLEncodedUtils
import org.apache.http.entity.mime.MultipartEntityBuilder
import org.apache.http.impl.client.DefaultHttpClient
import org.json.JSONException
import org.json.JSONObject

class JSONParser {

    /**
     * Response stream of the latest request; each method closes it once the body has been fully
     * read.
     */
    var inputStream: InputStream? = null
    var jObj: JSONObject? = null
    var json = ""


    /**
     * Sends params form-encoded in the body for "POST" or as a query string for "GET", then parses
     * the reply; returns null when the body cannot be read or is not valid JSON.
     */
    fun makeHttpRequest(url: String?, method: String, params: List<NameValuePair>?): JSONObject? {
        var httpClient: DefaultHttpClient? = null
        // Making HTTP request
        try {
            // check for request method
            if (method == "POST") {
                // request method is POST
                // defaultHttpClient
                httpClient = DefaultHttpClient()
                val httpPost = HttpPost(url)
                httpPost.entity = UrlEncodedFormEntity(params)

                val httpResponse = httpClient.execute(httpPost)
                val httpEntity = httpResponse.entity
                inputStream = httpEntity.content

            } else if (method == "GET") {
                // request method is GET
                httpClient = DefaultHttpClient()
                // Encodes the pairs as UTF-8, so a=1 and b=2 become a=1&b=2 and the address
                // becomes url?a=1&b=2.
                val paramString = URLEncodedUtils.format(params, "utf-8")
                // This local shadows the parameter url, so the GET goes to the joined address.
                val url = "$url?$paramString"
                val httpGet = HttpGet(url)

                val httpResponse = httpClient.execute(httpGet)
                val httpEntity = httpResponse.entity
                inputStream = httpEntity.content
            }

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: ClientProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            val reader = BufferedReader(InputStreamReader(inputStream!!, "utf-8"), 8)
            val sb = StringBuilder()
            while (true) {
                val line = reader.readLine() ?: break
                // trimIndent drops each line's leading whitespace and empties whitespace-only
                // lines; lines are joined with no separator, so "{" and "  \"a\":1}" become
                // {"a":1}.
                sb.append(line.trimIndent())
            }
            inputStream!!.close()
            json = ""
            json = sb.toString()
        } catch (e: Exception) {
            Log.e("Buffer Error", "Error converting result $e")
            return null
        } finally {
            // Releases this call's connections, also when reading stopped midway.
            httpClient?.connectionManager?.shutdown()
        }
        // try parse the string to a JSON object
        try {
            // Cleared first because jObj is a field: a failed parse then returns null instead of
            // an object from an earlier call.
            jObj = null
            jObj = JSONObject(json)
        } catch (e: JSONException) {
            Log.e("JSON Parser", "Error parsing data $e")
        }
        return jObj
    }

    /**
     * Posts the multipart body built from builder and parses the reply as JSON; returns null on
     * any exception, out-of-memory error, unreadable body or invalid JSON.
     */
    fun makePostHttpRequest(url: String?, context: Context, builder: MultipartEntityBuilder): JSONObject? {
        var httpClient: DefaultHttpClient? = null
        try {
            val httpPost = HttpPost(url)
            httpClient = DefaultHttpClient()
            httpPost.entity = builder.build()

            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // memoryClass is the app's approximate heap limit in megabytes; below 25 a garbage
            // collection is requested before the upload.
            val memClass = activityManager.memoryClass
            if (memClass < 25)
                System.gc()

            val httpResponse = httpClient.execute(httpPost)
            val httpEntity = httpResponse.entity
            inputStream = httpEntity.content

            try {
                val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"), 8)
                val sb = StringBuilder()
                while (true) {
                    val line = reader.readLine() ?: break
                    // Each non-blank line is reduced to its text without leading whitespace plus a
                    // newline, so a line {"ok":1} adds {"ok":1} and a line break.
                    sb.append(
                        """
                        $line
                        
                        """.trimIndent()
                    )
                }
                inputStream!!.close()
                json = ""
                // Text before the first "{" is dropped; with no "{" indexOf gives -1 and substring
                // throws, which gives null like any other read failure.
                json = sb.toString().substring(sb.indexOf("{"))
            } catch (e: Exception) {
                Log.e("Buffer Error", "Error converting result $e")
                return null
            }
            try {
                jObj = null
                jObj = JSONObject(json)

            } catch (e: JSONException) {
                Log.e("JSON Parser", "Error parsing data $e")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } catch (e: OutOfMemoryError) {
            System.gc()
            // The request runs on a worker thread; a toast is shown from the main thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, "Run out of memory please colse the other background apps and try again!", Toast.LENGTH_LONG).show()
            }
            return null
        } finally {
            httpClient?.connectionManager?.shutdown()
        }
        return jObj
    }

    /**
     * Same multipart POST and memory handling as makePostHttpRequest, but returns the body text
     * without parsing it, or null on failure.
     */
    fun makePostHttpRequestForLogin(url: String?, context: Context, builder: MultipartEntityBuilder): String? {
        var httpClient: DefaultHttpClient? = null

        try {
            val httpPost = HttpPost(url)
            httpClient = DefaultHttpClient()
            httpPost.entity = builder.build()

            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memClass = activityManager.memoryClass
            if (memClass < 25)
                System.gc()
            val httpResponse = httpClient.execute(httpPost)
            val httpEntity = httpResponse.entity
            inputStream = httpEntity.content

            try {
                val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"), 8)
                val sb = StringBuilder()
                var line: String? = null
                while (reader.readLine().also { line = it } != null) {
                    // Each non-blank line loses its leading whitespace and gains one trailing
                    // space: lines "ok" and "  1" give "ok 1 ".
                    sb.append("$line ".trimIndent())
                }
                inputStream!!.close()
                json = ""
                json = sb.toString()

            } catch (e: Exception) {
                Log.e("Buffer Error", "Error converting result $e")
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } catch (e: OutOfMemoryError) {
            System.gc()
            // The request runs on a worker thread; a toast is shown from the main thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, "Run out of memory please colse the other background apps and try again!", Toast.LENGTH_LONG).show()
            }
            return null
        } finally {
            httpClient?.connectionManager?.shutdown()
        }

        return json
    }


    /**
     * Sends a GET with params appended after "?" exactly as given, so they must already be
     * URL-encoded; null params yield "?null". Returns the raw body text, or null if it cannot be
     * read.
     */
    fun makeHttpRequest(url: String?, method: String, params: String?): String? {
        var httpClient: DefaultHttpClient? = null
        try {
            // defaultHttpClient
            httpClient = DefaultHttpClient()
            val param = "?$params"
            val convertedURL = "$url$param"

            val httpGet = HttpGet(convertedURL)
            val httpResponse = httpClient.execute(httpGet)
            val httpEntity = httpResponse.entity
            inputStream = httpEntity.content

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: ClientProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            val reader = BufferedReader(InputStreamReader(inputStream!!, "utf-8"), 8)
            val sb = StringBuilder()
            while (true) {
                val line = reader.readLine() ?: break
                sb.append(line.trimIndent())
            }
            inputStream!!.close()
            json = ""
            json = sb.toString()
        } catch (e: Exception) {
            Log.e("Buffer Error", "Error converting result $e")
            return null
        } finally {
            httpClient?.connectionManager?.shutdown()
        }
        return json
    }
}
