/*
 * Captures List<Services> as a runtime type so Gson can deserialize a typed list despite generic
 * erasure.
 */
package com.tordelix.k_vision.ui.main

import com.google.gson.reflect.TypeToken
import com.tordelix.k_vision.model.Services

class ChosenServicesTypeToken : TypeToken<List<Services>>()
