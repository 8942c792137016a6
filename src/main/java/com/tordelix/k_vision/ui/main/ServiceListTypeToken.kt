package com.tordelix.k_vision.ui.main

import com.google.gson.reflect.TypeToken
import com.tordelix.k_vision.model.Services

/**
 * Same type as ChosenServicesTypeToken; either yields the List<Services> generic type.
 */
class ServiceListTypeToken : TypeToken<List<Services>>()
