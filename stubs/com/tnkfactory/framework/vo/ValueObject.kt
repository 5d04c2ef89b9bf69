// Stand-in for the TNK SDK's value object (missing core): a server answer read by key.
package com.tnkfactory.framework.vo

import org.json.JSONObject

class ValueObject(val json: JSONObject = JSONObject()) {
    fun get(key: String): Any? = json.opt(key).let { if (it is JSONObject) ValueObject(it) else it }
    fun getInt(key: String): Int = json.optInt(key)
}
