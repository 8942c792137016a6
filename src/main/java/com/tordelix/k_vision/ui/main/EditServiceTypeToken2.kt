package com.tordelix.k_vision.ui.main

import com.google.gson.reflect.TypeToken
import com.tordelix.k_vision.model.Services

/**
 * Same type as EditServiceTypeToken1; either yields the List<Services> generic type.
 */
class EditServiceTypeToken2 : TypeToken<List<Services>>()
