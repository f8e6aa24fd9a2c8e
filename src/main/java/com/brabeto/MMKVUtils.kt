/*
 * Wraps MMKV key-value reads and writes so that no exception escapes. Each getter and setter
 * catches Exception and prints the stack trace, and a getter then returns its default. Every call
 * goes through getMMKV, which returns the held _MMKV instance when it is set and isMulti is false,
 * and MMKV.defaultMMKV() otherwise.
 */
package com.brabeto

import com.tencent.mmkv.MMKV

object MMKVUtils {
	private var _MMKV: MMKV? = null
	private fun getMMKV(isMulti: Boolean): MMKV {
		val mmkv = _MMKV
		if (mmkv != null && !isMulti) {
			return mmkv
		}
		return MMKV.defaultMMKV()
	}

	fun putBoolean(key: String, value: Boolean, isMulti: Boolean = false) {
		try {
			getMMKV(isMulti).encode(key, value)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * defValue is passed to MMKV for a missing key and is also returned if decoding throws.
	 */
	fun getBoolean(key: String, defValue: Boolean = false, isMulti: Boolean = false): Boolean {
		var ret = defValue
		try {
			ret = getMMKV(isMulti).decodeBool(key, defValue)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
		return ret
	}

	fun putInt(key: String, value: Int, isMulti: Boolean = false) {
		try {
			getMMKV(isMulti).encode(key, value)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Without a default, a missing key is left to MMKV's own default, and a failure yields 0.
	 */
	fun getInt(key: String, isMulti: Boolean = false): Int {
		var ret = 0
		try {
			ret = getMMKV(isMulti).decodeInt(key)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
		return ret
	}

	fun getInt(key: String, defValue: Int, isMulti: Boolean = false): Int {
		var ret = defValue
		try {
			ret = getMMKV(isMulti).decodeInt(key, defValue)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
		return ret
	}

	fun putLong(key: String, value: Long, isMulti: Boolean = false) {
		try {
			getMMKV(isMulti).encode(key, value)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}

	fun getLong(key: String, isMulti: Boolean = false): Long {
		var ret: Long = 0
		try {
			ret = getMMKV(isMulti).decodeLong(key)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
		return ret
	}

	fun putFloat(key: String, value: Float, isMulti: Boolean = false) {
		try {
			getMMKV(isMulti).encode(key, value)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}

	fun getFloat(key: String, defValue: Float = 0f, isMulti: Boolean = false): Float {
		var ret = defValue
		try {
			ret = getMMKV(isMulti).decodeFloat(key, defValue)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
		return ret
	}

	fun putDouble(key: String, value: Double, isMulti: Boolean = false) {
		try {
			getMMKV(isMulti).encode(key, value)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}

	fun getDouble(key: String, isMulti: Boolean = false): Double {
		var ret = 0.0
		try {
			ret = getMMKV(isMulti).decodeDouble(key)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
		return ret
	}

	fun putString(key: String, value: String?, isMulti: Boolean = false) {
		try {
			getMMKV(isMulti).encode(key, value)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}

	fun getString(key: String, isMulti: Boolean = false): String {
		var ret = ""
		try {
			// A null decoded string becomes an empty string.
			ret = getMMKV(isMulti).decodeString(key) ?: ""
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
		return ret
	}

	fun getString(key: String, defaultValue: String = "", isMulti: Boolean = false): String {
		var ret = defaultValue
		try {
			ret = getMMKV(isMulti).decodeString(key) ?: defaultValue
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
		return ret
	}

	/**
	 * Syncs the instance chosen for isMulti false and the one chosen for isMulti true; when _MMKV
	 * is unset, both are the default instance. Unlike the getters and setters, this method has no
	 * try/catch, so an MMKV exception propagates to the caller.
	 */
	fun sync() {
		getMMKV(false).sync()
		getMMKV(true).sync()
	}
}
