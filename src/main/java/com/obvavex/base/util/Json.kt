package com.obvavex.base.util

import com.google.gson.Gson

private val gson = Gson()

/** This object as JSON; "null" for null. */
fun Any?.toJson(): String = gson.toJson(this)
